/*
 * Lets the user enter an over-speed alert threshold for one device and submits it. The device
 * serial arrives through the fragment arguments. The right action-bar button runs the input
 * checks, and a valid value goes to the presenter together with the serial. The reply callbacks
 * either close the screen on success or show a toast and keep it open.
 */
package com.beltatro.tracker.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.http.contract.ChangeAlertSpeedContract;
import com.beltatro.tracker.http.presenter2.ChangeAlertSpeedPresenter;
import com.beltatro.tracker.http.request.ChangeAlertSpeedRequest;

/**
 * 修改超速报警速度  fragment
 */

public class ChangeOverSpeedFragment extends BaseFragment implements ChangeAlertSpeedContract.View2 {

    @BindView(R.id.change_over_speed_et)
    EditText mChangeOverSpeedEt;
    Unbinder unbinder;
    /**
     * Bundle key that carries the device serial number from newInstance to onCreate.
     */
    private static final String KEY_OF_DEVICE_NUM = "key_of_device_num";
    private String deviceNum;
    private ChangeAlertSpeedContract.Model overSpeedPresenter;


    public static ChangeOverSpeedFragment newInstance(String serialNum){
        ChangeOverSpeedFragment fragment = new ChangeOverSpeedFragment();
        Bundle args = new Bundle();
        args.putString(KEY_OF_DEVICE_NUM,serialNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null != getArguments()){
            // Without arguments deviceNum stays null and is sent as is in the request.
            deviceNum = getArguments().getString(KEY_OF_DEVICE_NUM);
        }
        overSpeedPresenter = new ChangeAlertSpeedPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_change_over_speed,container,false);
        super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,mMainView);
        initView();
        initData();
        return mMainView;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setupActionBar();
    }


    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_change_over_speed);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setText(R.string.str_enter);
        Drawable drawable = getResources().getDrawable(R.color.tran);
        mActionBarRightBtn.setBackgroundDrawable(drawable);
    }


    /**
     * Input must be non-empty and at most 200. For example, "120" is sent as 120 and "200" also
     * passes. "250" shows the too-high toast and sends nothing, and empty input shows the
     * wrong-input toast.
     */
    private void submitOverSpeed() {
        String overSpeedStr = mChangeOverSpeedEt.getText().toString();
        if(TextUtils.isEmpty(overSpeedStr)){
            ToastUtils.show(mActivity,R.string.str_change_over_speed_is_wrong,0);
            return;
        }
        int overSpeed = Integer.valueOf(overSpeedStr);
        if(overSpeed > 200){
            ToastUtils.show(mActivity,R.string.str_change_over_speed_is_long,0);
            return;
        }
        ChangeAlertSpeedRequest request = new ChangeAlertSpeedRequest();
        request.setSerialNo(deviceNum);
        request.setAlertSpeed(Integer.valueOf(overSpeedStr));
        overSpeedPresenter.changeAlertSpeed(request);
    }


    @Override
    public void changeAlertSpeedSuccess(String resMsg, Object obj) {
        ToastUtils.show(mActivity,R.string.msg_change_over_speed_succeed,0);
        // On success the screen closes through the activity's back handling.
        mActivity.onBackPressed();
    }


    @Override
    public void changeAlertSpeedError(String resMsg) {
        // On error the server's own message is shown, while a null reply uses a fixed failure
        // string.
        ToastUtils.show(mActivity,resMsg);
    }

    @Override
    public void changeAlertSpeedDataNull(String resMsg) {
        ToastUtils.show(mActivity,R.string.msg_change_over_speed_failed,0);
    }


    @OnClick({R.id.action_bar_back_btn,R.id.action_bar_right_btn})
    @Override
    public void onViewClicked(View view) {
        // Both action-bar buttons share this handler and are told apart by view id.
        switch (view.getId()){
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                submitOverSpeed();
                break;
        }
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; a second unbind throws.
        unbinder.unbind();
    }
}
