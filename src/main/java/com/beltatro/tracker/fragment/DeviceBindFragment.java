/*
 * Looks up a device by a typed or scanned number and binds it to the current user. A number
 * confirmed with the keyboard's Done action, or returned by the scan activity, goes to
 * DeviceInfoPresenter. A successful lookup fills the detail views, stores the serial and number,
 * and enables the three add buttons. Each add button sets the isContinueScan and isContinueBind
 * flags before asking DeviceBindPresenterImpl to bind the stored serial, and deviceBindSuccess
 * reads those flags to scan again, clear the form or leave. Tapping the item text opens
 * ChangeBindInfoFragment, which reports back through changeBindInfo.
 */
package com.beltatro.tracker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.DeviceBindContract;
import com.beltatro.tracker.http.contract.DeviceInfoContract;
import com.beltatro.tracker.http.presenter2.DeviceBindPresenterImpl;
import com.beltatro.tracker.http.presenter2.DeviceInfoPresenter;
import com.beltatro.tracker.http.request.DeviceBindRequest;
import com.beltatro.tracker.impl.ChangeBindInfoImpl;
import com.beltatro.tracker.util2.ToastUtils;

import google.zxing.activity.CaptureActivity;

/**
 * 描述: 设备绑定
 */

public class DeviceBindFragment extends BaseFragment
        implements DeviceInfoContract.View2,
        DeviceBindContract.DeviceBindView,
        ChangeBindInfoImpl {
    @BindView(R.id.device_bind_scan_btn)
    ImageView mScanBtn;
    @BindView(R.id.device_bind_device_num_tv)
    EditText mDeviceNumTv;
    @BindView(R.id.device_bind_device_type_tv)
    TextView mDeviceTypeTv;
    @BindView(R.id.device_bind_communication_num_tv)
    TextView mCommunicationNumTv;
    @BindView(R.id.device_bind_opening_time_tv)
    TextView mOpeningTimeTv;
    @BindView(R.id.device_bind_expiration_time_tv)
    TextView mExpirationTimeTv;
    @BindView(R.id.device_bind_item_tv)
    TextView mItemTv;
    @BindView(R.id.device_bind_content_tl)
    TableLayout mContentTl;
    @BindView(R.id.device_bind_enter_add_btn)
    Button mEnterAddBtn;
    @BindView(R.id.device_bind_continue_scan_add_btn)
    Button mContinueScanAddBtn;
    @BindView(R.id.device_bind_continue_add_btn)
    Button mContinueAddBtn;
    Unbinder unbinder;
    /**
     * Passed to startActivityForResult; onActivityResult does not compare against it.
     */
    private int REQUEST_CODE = 1;
    /**
     * onActivityResult compares the incoming result code with this field rather than with
     * Activity.RESULT_OK, so the scan activity has to return exactly this value.
     */
    private int RESULT_OK = 161;
    /**
     * This flag and the next are set together by each add button, so at most one is true;
     * deviceBindSuccess reads them to choose what happens after a bind.
     */
    private boolean isContinueScan;
    private boolean isContinueBind;

    private DeviceInfoContract.Model mGetDeviceInfoIPresenter;
    private DeviceBindContract.DeviceBindModel mDeviceBindIPresenter;

    /**
     * Serial from the last successful lookup; null or empty means no device is loaded, which
     * blocks deviceBind and the item-text click.
     */
    private String deviceNum;
    /**
     * Set by a lookup and replaced by changeBindInfo; passed to ChangeBindInfoFragment.
     */
    private String number;

    public static DeviceBindFragment newInstance() {
        DeviceBindFragment fragment = new DeviceBindFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGetDeviceInfoIPresenter = new DeviceInfoPresenter(this);
        mDeviceBindIPresenter = new DeviceBindPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_device_bind, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        // Only the Done action starts a lookup; returning false leaves the editor's default
        // handling of the action in place.
        mDeviceNumTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        getDeviceInfo();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        setActionBarData();
    }

    private void setActionBarData() {
        mTitle = getResources().getString(R.string.str_device_bind);
        mActionBarTitleTV.setText(mTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The scanned text is read from the "qr_scan_result" extra, shown as a toast, written
            // into the number field and looked up at once.
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result");
            ToastUtils.showToast(mActivity, result, Toast.LENGTH_SHORT);
            mDeviceNumTv.setText(result);
            getDeviceInfo();
        }
    }

    //启动扫码
    private void goScan() {
        // The scanner starts only when the call on this line returns true; otherwise the tap does
        // nothing.
        if (google.zxing.d.a.a()) {
            startActivityForResult(new Intent(mActivity, CaptureActivity.class), REQUEST_CODE);
        }
    }

    //根据编号获取设备详细信息
    private void getDeviceInfo() {
        String deviceNumber = mDeviceNumTv.getText().toString();
        // An empty number field sends no request.
        if (!TextUtils.isEmpty(deviceNumber)) {
            mGetDeviceInfoIPresenter.getDeviceInfo(deviceNumber);
        }
    }

    private void setDeviceInfo(DeviceInfo info) {
        mDeviceTypeTv.setText(info.getDeviceType());
        mCommunicationNumTv.setText(info.getPhone());
        mOpeningTimeTv.setText(info.getCreateTime());
        mExpirationTimeTv.setText(info.getExpireAt());
        mItemTv.setText(info.getCarName());
        // The serial and number saved here are what deviceBind and the item-text click use later.
        deviceNum = info.getSerialNo();
        number = info.getNumber();
        // The add buttons stay enabled only until clearInput disables them again.
        mEnterAddBtn.setEnabled(true);
        mContinueAddBtn.setEnabled(true);
        mContinueScanAddBtn.setEnabled(true);
    }

    @Override
    public void getDeviceInfoSuccess(String msg, Object object) {
        // Anything other than a DeviceInfo, including null, is ignored and the form is left as it
        // was.
        if (object != null && object instanceof DeviceInfo) {
            setDeviceInfo((DeviceInfo) object);
        }
    }

    @Override
    public void getDeviceInfoError(String msg) {
        // A lookup error wipes the whole form, including the typed number, whereas onDataNull
        // below only shows a toast.
        clearInput();
        ToastUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void getDeviceInfoDataNull(String msg) {
        ToastUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT);
    }

    //设备绑定
    private void deviceBind() {
        // With no loaded serial, for example right after clearInput set it to "", the click sends
        // nothing.
        if (!TextUtils.isEmpty(deviceNum)) {
            DeviceBindRequest request = new DeviceBindRequest();
            // The request carries only AppConfig.currentUser and the serial.
            request.setUser(AppConfig.currentUser);
            request.setSerialNo(deviceNum);
            mDeviceBindIPresenter.deviceBind(request);
        }
    }

    @Override
    public void deviceBindSuccess(String msg, Object object) {
        ToastUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT);
        // Continue-scan success opens the scanner without clearing the form; the previous device
        // stays shown until the next lookup overwrites it.
        if (isContinueScan) {
            goScan();
        } else if (isContinueBind) {
            clearInput();
        } else {
            // A plain add leaves the screen after success.
            mActivity.onBackPressed();
        }
    }

    private void clearInput() {
        mDeviceNumTv.setText("");
        mDeviceTypeTv.setText("");
        mDeviceTypeTv.setHint(R.string.str_device_bind_communication_num_hint);
        mCommunicationNumTv.setText("");
        mCommunicationNumTv.setHint(R.string.str_device_bind_communication_num_hint);
        mOpeningTimeTv.setText("");
        mOpeningTimeTv.setHint(R.string.str_device_bind_opening_time_hint);
        mExpirationTimeTv.setText("");
        mExpirationTimeTv.setHint(R.string.str_device_bind_expiration_time_hint);
        mItemTv.setText("");
        // Resetting these to "" makes deviceBind and the item-text click do nothing until another
        // lookup succeeds.
        deviceNum = "";
        number = "";
        mEnterAddBtn.setEnabled(false);
        mContinueAddBtn.setEnabled(false);
        mContinueScanAddBtn.setEnabled(false);
    }

    @Override
    public void deviceBindError(String msg) {
        // Bind failures keep the form and flags, so the same button can simply be pressed again.
        ToastUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void deviceBindDataNull(String msg) {
        ToastUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT);
    }

    /**
     * One handler serves all six ids bound in DeviceBindFragment_ViewBinding and branches on the
     * view id.
     */
    @OnClick({R.id.action_bar_back_btn, R.id.device_bind_scan_btn, R.id.device_bind_enter_add_btn,
            R.id.device_bind_continue_scan_add_btn, R.id.device_bind_continue_add_btn,
            R.id.device_bind_item_tv})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.device_bind_scan_btn:
                goScan();
                break;
            case R.id.device_bind_enter_add_btn:
                isContinueBind = false;
                isContinueScan = false;
                deviceBind();
                break;
            case R.id.device_bind_continue_scan_add_btn:
                //继续扫码添加
                isContinueBind = false;
                isContinueScan = true;
                deviceBind();
                break;
            case R.id.device_bind_continue_add_btn:
                //继续添加
                isContinueScan = false;
                isContinueBind = true;
                deviceBind();
                break;
            case R.id.device_bind_item_tv:
                // The change-bind screen opens only after a device has been loaded.
                if (!TextUtils.isEmpty(deviceNum)) {
                    // This fragment passes itself as the ChangeBindInfoImpl callback, so the
                    // result comes back through changeBindInfo.
                    mActivity.addFragment(ChangeBindInfoFragment.newInstance(number, deviceNum, this), "ChangeBindInfoFragment", true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void changeBindInfo(BindItemInfo info) {
        // A null result is ignored; otherwise only the shown name and number change, and the
        // serial used for binding stays the same.
        if (info != null) {
            mItemTv.setText(info.getCarName());
            number = info.getNumber();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All bound view fields are null after this, so presenter callbacks that arrive later must
        // not reach them.
        unbinder.unbind();
    }
}
