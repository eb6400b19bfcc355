/*
 * Shows the details of one tracker device and links to the screens that edit it. onCreate reads
 * the device number from the arguments and creates the presenter, giving it this fragment as its
 * view. onResume and onHiddenChanged(false) both ask the presenter for the device's data, and
 * getDeviceInfoSuccess passes the result to setDeviceInfo, which stores it in mDeviceInfo and
 * fills the views. Clicks go through onViewClicked, which opens sub-screens: some need only
 * mDeviceNum, while others wait until mDeviceInfo has been fetched. The bound views exist only
 * between ButterKnife.bind in onCreateView and unbind in onDestroyView, and code that writes to
 * them after the view is gone must check for that.
 */
package com.beltatro.tracker.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.beltatro.tracker.R;
import com.beltatro.tracker.application.MainApplication;
import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.bean.Location;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.DeviceInfoContract;
import com.beltatro.tracker.http.presenter2.DeviceInfoPresenter;
import com.beltatro.tracker.impl.ChangeBindInfoImpl;
import com.beltatro.tracker.impl.ReverseGeoCodeCallback;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.map2.ReverseGeoCoder;
import com.beltatro.tracker.util2.DateUtils;
import com.beltatro.tracker.util2.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Besides the presenter's view callbacks, it also implements the bind-item and reverse-geocode
 * callbacks, so other objects can push text straight into mDeviceBindItemTv and mLastAddressTv.
 */
public class DeviceInfoFragment extends BaseFragment implements DeviceInfoContract.View2, ChangeBindInfoImpl,
        ReverseGeoCodeCallback {

    @BindView(R.id.device_info_base_info_rl)
    RelativeLayout mBaseInfoRl; // 基本信息
    @BindView(R.id.device_info_device_image)
    ImageView mDeviceImage; // 设备图片
    @BindView(R.id.device_info_device_num_and_type_tv)
    TextView mDeviceNumAndTypeTv; // 设备序列号与型号
    @BindView(R.id.device_info_device_bind_item_tv)
    TextView mDeviceBindItemTv; // 设备已绑定的项
    @BindView(R.id.device_info_current_status_tv)
    TextView mCurrentStatusTv; // 当前状态
    @BindView(R.id.device_info_status_list_tv)
    TextView mStatusListTv; // 指令列表状态
    @BindView(R.id.device_info_last_address_tv)
    TextView mLastAddressTv; // 最新的地址
    @BindView(R.id.device_info_message_time_tv)
    TextView mMessageTimeTv; // 消息发送时间
    @BindView(R.id.device_info_lon_and_lat_tv)
    TextView mLonAndLatTv; // 经纬度
    @BindView(R.id.device_info_tracker_btn)
    Button mTrackerBtn; // 车辆追踪按钮
    @BindView(R.id.device_info_historical_traces_btn)
    Button mHistoryTrailBtn; //历史轨迹按钮
    @BindView(R.id.device_info_device_num_tv)
    TextView mDeviceNumTv; // 设备号
    @BindView(R.id.device_info_device_type_tv)
    TextView mDeviceTypeTv; // 设备型号
    @BindView(R.id.device_info_communication_num_tv)
    TextView mCommunicationNumTv; // 通讯号码
    @BindView(R.id.device_info_opening_time_tv)
    TextView mOpeningTimeTv; // 开通时间
    @BindView(R.id.device_info_expiration_time_tv)
    TextView mExpirationTimeTv; // 到期时间
    @BindView(R.id.device_info_length_of_service_tv)
    TextView mLengthOfServiceTv; // 设备服务时长
    @BindView(R.id.device_info_device_tag_tv)
    TextView mDeviceTagTv; // 设备标签
    @BindView(R.id.device_info_over_speed_alarm_tv)
    TextView mOverSpeedAlarmTv; // 超速报警
    @BindView(R.id.device_info_zone_alarm_tv)
    TextView mZoneAlarmTv; // 区域报警
    @BindView(R.id.device_info_electronic_fence_tv)
    TextView mElectronicFenceTv; // 电子围栏
    /**
     * The binding returned in onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    /**
     * Stays null if the fragment was made without arguments, and is passed unchanged to the
     * presenter and to the sub-screens that need only the number.
     */
    private String mDeviceNum; // 设备号
    /**
     * Null until the first successful fetch, and replaced by each later one; the click cases that
     * test it do nothing until then.
     */
    private DeviceInfo mDeviceInfo; // 设备信息
    private DeviceInfoContract.Model mGetDeviceInfoP; // 获取设备信息的p层
    private DeviceInfoHandler mDeviceInfoFragmentHandler;

    private MapNavigationHelper mMapUtil;

    /**
     * The key written here must match the one onCreate reads, or mDeviceNum stays null.
     */
    public static DeviceInfoFragment newInstance(String deviceNum) {
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        Bundle args = new Bundle();
        args.putString("key_of_device_num", deviceNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDeviceNum = getArguments().getString("key_of_device_num");
        }
        // The handler keeps this fragment only through a weak reference.
        mDeviceInfoFragmentHandler = new DeviceInfoHandler(this);
        mGetDeviceInfoP = new DeviceInfoPresenter(this);

        // MapNavigationHelper is shared through getInstance; it is initialised with the activity,
        // and this fragment, as a ReverseGeoCodeCallback, is registered as its listener.
        mMapUtil = MapNavigationHelper.getInstance();
        mMapUtil.init(mActivity);
        mMapUtil.setMapType(1);
        mMapUtil.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated before the base call, and ButterKnife binds against mMainView
        // before initView and initData run.
        mMainView = inflater.inflate(R.layout.fragment_device_info, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setActionBarData();
    }

    // 设置标题栏的数据
    private void setActionBarData() {
        // The title string is kept in mTitle as well as being shown in the action bar text view.
        mTitle = getResources().getString(R.string.str_device_info);
        mActionBarTitleTV.setText(mTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the data is read again each time the
        // fragment resumes.
        getDeviceInfo();
    }

    // 获取设备信息
    private void getDeviceInfo() {
        mGetDeviceInfoP.getDeviceInfo(mDeviceNum);
    }

    /**
     * A null argument leaves both mDeviceInfo and every view unchanged.
     */
    private void setDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            // Stored before the views are filled, so the click cases that test mDeviceInfo become
            // active as soon as any fetch succeeds.
            mDeviceInfo = deviceInfo;
            // The photo value is appended directly to the image host, so it must be a path that
            // continues it.
            String imgPath = AppConfig.imageHost("http://media.example") + deviceInfo.getPhoto();
            Glide.with(this).load(imgPath).
                    error(R.mipmap.icon_default_car).
                    into(mDeviceImage);
            // Serial number and type are joined by one space, e.g. serial 123 and type T1 show as
            // "123 T1".
            mDeviceNumAndTypeTv.setText(deviceInfo.getSerialNo() + " " +
                    deviceInfo.getDeviceType());
            mDeviceBindItemTv.setText(deviceInfo.getCarName());
            // 当前状态
            mCurrentStatusTv.setText(AppConfig.getUsedStateText(mActivity, deviceInfo.getUsedState()));
            // The server's text description is shown first; when there is a last location, the
            // reverse geocoder below may replace it with its own address.
            mLastAddressTv.setText(deviceInfo.getLocationDescription());
            mMessageTimeTv.setText(DateUtils.formatTime(deviceInfo.getLastUtcTime(), DateUtils.DATE_FORMAT));
            if (deviceInfo.getLastLocation() != null) {
                Location location = deviceInfo.getLastLocation();
                // Latitude comes first, e.g. lat 22.5 and lng 113.9 show as "22.5,113.9".
                mLonAndLatTv.setText(location.getLat() + "," + location.getLng());
                // mLastAddressTv is handed to the geocoder and comes back as the view argument of
                // the result callback, which writes the resolved address into it.
                new ReverseGeoCoder(location.getLat(), location.getLng(), mLastAddressTv, new ReverseGeoCoder.ResultCallback() {
                    @Override
                    public void onGeoCodeResult(View view, GeoCodeResult result) {

                    }

                    @Override
                    public void onReverseGeoCodeResult(View view, ReverseGeoCodeResult result) {
                        // The view is cast to TextView, which holds because the view passed in
                        // above is mLastAddressTv.
                        if (view != null) {
                            ((TextView) view).setText(result.getAddress());
                        }
                    }

                });
            }
            mDeviceNumTv.setText(deviceInfo.getSerialNo());
            mDeviceTypeTv.setText(deviceInfo.getDeviceType());
            mCommunicationNumTv.setText(deviceInfo.getPhone());

            // 准备开通时间
            mOpeningTimeTv.setText(deviceInfo.getCreateTime());
            // 准备获取准备到期时间
            mExpirationTimeTv.setText(deviceInfo.getExpireAt());
            // 设置设备标签
            mDeviceTagTv.setText(deviceInfo.getTags());
            // 设置超速报警
            mOverSpeedAlarmTv.setText(String.format(getResources().getString(R.string.str_device_speed), deviceInfo.getAlertSpeed()));
        }
    }

    /**
     * One handler serves every clickable id; the view's id picks the case, and a case runs only if
     * its id is also wired up in DeviceInfoFragment_ViewBinding.
     */
    @Override
    @OnClick({R.id.device_info_base_info_rl, R.id.device_info_status_list_tv, R.id.device_info_tracker_btn,
            R.id.device_info_order_btn, R.id.device_info_historical_traces_btn,
            R.id.device_info_length_of_service_tv, R.id.device_info_device_tag_tv, R.id.device_info_over_speed_alarm_tv, R.id.device_info_zone_alarm_tv,
            R.id.device_info_electronic_fence_tv, R.id.action_bar_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_info_base_info_rl: // 编辑基本信息
                // Passes this fragment, which implements ChangeBindInfoImpl, together with the
                // fetched info; the case does nothing until a fetch has succeeded.
                if (mDeviceInfo != null) {
                    mActivity.addFragment(ChangeDeviceInfoFragment.newInstance(mDeviceInfo, this), "ChangeDeviceInfoFragment", true);
                }
                break;
            case R.id.device_info_status_list_tv: // 指令列表状态
                mActivity.addFragment(StatusListFragment.newInstance(mDeviceInfo), "StatusListFragment", true);
                break;
            case R.id.device_info_tracker_btn: // 车辆追踪
                // 进入地图
                if (mActivity.location != null && mDeviceInfo != null && mDeviceInfo.getLastLocation() != null) {
                    // The map app is chosen by the application-wide mapType: only BAIDU_MAP_TYPE
                    // uses Baidu, and any other value falls through to Amap.
                    if (((MainApplication) mActivity.getApplicationContext()).mapType == MapNavigationHelper.BAIDU_MAP_TYPE) {
                        MapNavigationHelper.getInstance().navigateBaiduMap(mActivity.location, mDeviceInfo.getLastLocation());
                    } else {
                        MapNavigationHelper.getInstance().navigateAmap(mActivity.location, mDeviceInfo.getLastLocation());
                    }
                } else {
                    ToastUtils.showToast(mActivity, R.string.str_location_failed, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.device_info_order_btn: // 下发指令
                if (mDeviceInfo != null) {
                    mActivity.addFragment(SendInstructionFragment.newInstance(mDeviceInfo, this), "SendInstructionFragment", true);
                }
                break;
            case R.id.device_info_historical_traces_btn: // 历史轨迹
                // History, tags, speed alarm and both fence lists need only mDeviceNum, so they
                // open even before the first fetch returns.
                mActivity.addFragment(HistoryTracesFragment.newInstance(mDeviceNum), "HistoryTracesFragment", true);
                break;
            case R.id.device_info_length_of_service_tv: // 续费和服务时长
                // This reads mDeviceInfo, so it does nothing until getDeviceInfoSuccess has stored
                // a result. The id is turned into a string by concatenation.
                if (mDeviceInfo != null) {
                    mActivity.addFragment(RechargeFragment.newInstance("" + mDeviceInfo.getDeviceId()), "RechargeFragment", true);
                }
                break;
            case R.id.device_info_device_tag_tv: // 设备标签
                mActivity.addFragment(ChangeDeviceTagFragment.newInstance(mDeviceNum), "ChangeDeviceTagFragment", true);
                break;
            case R.id.device_info_over_speed_alarm_tv: // 超速报警
                mActivity.addFragment(ChangeOverSpeedFragment.newInstance(mDeviceNum), "ChangeOverSpeedFragment", true);
                break;
            case R.id.device_info_zone_alarm_tv: // 区域报警
                mActivity.addFragment(FenceAreaListFragment.newInstance(mDeviceNum), "FenceAreaListFragment", true);
                break;
            case R.id.device_info_electronic_fence_tv: // 电子围栏
                mActivity.addFragment(FenceElectronicListFragment.newInstance(mDeviceNum), "FenceElectronicListFragment", true);
                break;
            case R.id.action_bar_back_btn: // 返回
                mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void getDeviceInfoSuccess(String successMsg, Object obj) {
        // mDeviceNumTv is null once the view has been unbound, so a result that arrives after
        // onDestroyView is dropped instead of writing to views that are gone.
        if (obj != null && obj instanceof DeviceInfo && mDeviceNumTv != null) {
            DeviceInfo deviceInfo = (DeviceInfo) obj;
            setDeviceInfo(deviceInfo);
        }
    }

    @Override
    public void getDeviceInfoError(String errorMsg) {

    }

    @Override
    public void getDeviceInfoDataNull(String errorMsg) {

    }

    @Override
    public void changeBindInfo(BindItemInfo bindItemInfo) {
        // A null item is ignored; otherwise the bind-item text shows the item's number instead of
        // the car name set by setDeviceInfo.
        if (bindItemInfo != null)
            mDeviceBindItemTv.setText(bindItemInfo.getNumber());
    }

    @Override
    public void reverseGeoCodeCallback(String s) {
        // Overwrites whatever address text is shown, whether it came from setDeviceInfo or from
        // the geocoder.
        mLastAddressTv.setText(s);
    }

    @Override
    public boolean onBackPressed() {

        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding and showing a fragment does not call onResume, so fetching here keeps the data
        // current when the fragment becomes visible again.
        if (!hidden) {
            getDeviceInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, which is what the check in getDeviceInfoSuccess
        // relies on.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Refers to the fragment only through a WeakReference, so a message waiting in the queue does
     * not keep the fragment reachable.
     */
    static class DeviceInfoHandler extends Handler {

        WeakReference<DeviceInfoFragment> fragmentRef;


        DeviceInfoHandler(DeviceInfoFragment deviceInfoFragment) {

            fragmentRef = new WeakReference<DeviceInfoFragment>(deviceInfoFragment);

        }

        @Override
        public void handleMessage(Message msg) {

            if (fragmentRef != null) {

                fragmentRef.get().dismissProgressDialog();
                Bundle bundle;
                // The message's what code is compared against a string resource id, which acts as
                // the message code.
                switch (msg.what) {
                    case R.string.msg_get_device_info_succeed:
                        bundle = msg.getData();
                        DeviceInfo deviceInfo = (DeviceInfo) bundle.getSerializable("DeviceInfo");
                        if (deviceInfo != null) {

                        }
                        break;
                }
            }
        }
    }

}
