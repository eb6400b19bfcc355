/*
 * Shows tracked devices on a map, with TrackingMapManager owning the map view and its markers. The
 * window type from the arguments picks the data source: 999 turns the static MessageInfo into a
 * one-device list, and any other value asks DeviceTrailListPresenter for the current user's
 * devices and hands a non-empty reply to updateDevices. onCreate must run before onCreateView,
 * since it builds the manager that creates the view, and the fragment's resume, pause and
 * destroyView are forwarded to that manager. A serial number from trackDevice or from an activity
 * result selects that device on the map.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.TextureMapView;
import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.bean.MessageInfo;
import com.beltatro.tracker.http.contract.DeviceTrailListContract;
import com.beltatro.tracker.http.presenter2.DeviceTrailListPresenter;
import com.beltatro.tracker.http.response.DeviceTrailListResponse;
import com.beltatro.tracker.impl.DeviceTrackingImpl;
import com.beltatro.tracker.impl.ReverseGeoCodeCallback;
import com.beltatro.tracker.map.DeviceListCallback;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.map.TrackingMapManager;
import com.beltatro.tracker.util2.CollectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DeviceTrackingFragment extends BaseFragment implements DeviceListCallback, DeviceTrailListContract.View2, DeviceTrackingImpl, ReverseGeoCodeCallback {

    /**
     * Passed to createView; 1 when the MAPTYPE key is absent, 0 when the fragment has no arguments
     * at all.
     */
    private int mMapType;                              // 地图类型
    private List<DeviceInfo> mDeviceListInfo;
    private DeviceTrailListContract.Model iPresenter;
    private TrackingMapManager mapControl;
    private MapNavigationHelper mMapUtil;
    /**
     * Static, so each newInstance call replaces it for every instance; getDeviceList reads it only
     * in window type 999 and needs it non-null there.
     */
    private static MessageInfo mMessageInfo;
    /**
     * 999 selects the alarm title and single-device path; without arguments it stays 0, which
     * takes the presenter path.
     */
    private int mWindowType;
    // DeviceAlarmTrackingFragment_ViewBinding binds this screen (window type 999); nothing binds it yet.
    TextureMapView mMap;

    /**
     * The tag and both ints go into the arguments Bundle, which Android keeps across fragment
     * re-creation, while messageInfo goes only to the static field.
     */
    public static DeviceTrackingFragment newInstance(String FragmentTag, int mapTyp, int windowType, MessageInfo messageInfo) {
        DeviceTrackingFragment fragment = new DeviceTrackingFragment();
        fragment.setFragmentTag(FragmentTag);
        Bundle bundle = new Bundle();
        bundle.putInt("MAPTYPE", mapTyp);
        bundle.putInt("WINDOWTYPE", windowType);
        fragment.setArguments(bundle);
        mMessageInfo = messageInfo;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its view, whose getDeviceTrailList* methods take
        // the result.
        iPresenter = new DeviceTrailListPresenter(this);
        mMapUtil = MapNavigationHelper.getInstance();
        mMapUtil.init(mActivity);
        mMapUtil.setMapType(1);
        mMapUtil.setListener(this);

        if (getArguments() != null) {
            // Defaults apply only when a key is missing: MAPTYPE 1, WINDOWTYPE 999.
            mMapType = getArguments().getInt("MAPTYPE", 1);
            mWindowType = getArguments().getInt("WINDOWTYPE", 999);
        }
        // Built here, before onCreateView, because createView is called on it and attach needs the
        // activity.
        mapControl = new TrackingMapManager();
        mapControl.attach(mActivity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map manager inflates the whole layout; mMainView is assigned before
        // super.onCreateView and initView, which looks up R.id.action_bar_right_btn in it.
        mMainView = mapControl.createView(inflater, container, savedInstanceState, mMapType, mWindowType);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData();
        return mMainView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initView() {
        mMainView.findViewById(R.id.action_bar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button is made visible only outside window type 999, in
                // setActionBarData.
                mActivity.showFragment(DeviceListFragment.newInstance(""), "DeviceListFragment", true);
            }
        });
        // Lets the map manager call back into this fragment as its DeviceListCallback.
        mapControl.setDeviceListCallback(this);
    }

    @Override
    public void initData() {
        setActionBarData();
        getDeviceList();
    }

    private void setActionBarData() {
        // Alarm mode keeps a working back button and the alarm title; every other mode hides back
        // and shows a list icon under the app name.
        if (mWindowType == 999) {
            mActionBarTitleTV.setText(R.string.str_device_alarm_tracking);
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
        } else {
            mBackBtn.setVisibility(View.GONE);
            mTitle = this.getResources().getString(R.string.app_name);
            mActionBarTitleTV.setText(mTitle);
            mActionBarRightBtn.setVisibility(View.VISIBLE);
            mActionBarRightBtn.setBackgroundResource(R.mipmap.icon_list);
            mActionBarRightBtn.setText("");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreate, while mapControl is still null, hence the
        // check.
        if (mapControl != null) {
            mapControl.setTrackingEnabled(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mapControl.setMapLayerEnabled(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Map resume, pause and destroy follow the fragment lifecycle, pairing onResume with
        // onPause and onDestroyView.
        mapControl.resume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void getDeviceList() {
        if (mWindowType == 999) {
            // Built once: later calls keep the first list and do not redraw. The MessageInfo
            // fields are copied into one DeviceInfo, and a null mMessageInfo throws
            // NullPointerException here.
            if (mDeviceListInfo == null) {
                mDeviceListInfo = new ArrayList<>();
                DeviceInfo mDeviceInfo = new DeviceInfo();
                mDeviceInfo.setSerialNo(mMessageInfo.getSerialNo());
                mDeviceInfo.setCarName(mMessageInfo.getNumber());
                mDeviceInfo.setLastUtcTime(mMessageInfo.getLastMessageTime());
                mDeviceInfo.setWarningType(mMessageInfo.getMessageType());
                mDeviceInfo.setLastLocation(mMessageInfo.getLocation());
                mDeviceListInfo.add(mDeviceInfo);
                mapControl.updateDevices(mDeviceListInfo);
            }

        } else {
            try {
                // The user name is URL-encoded as UTF-8, a charset every Java runtime must
                // support, so the catch does not fire in practice; the other arguments are passed
                // as fixed values.
                iPresenter.getDeviceTrailList(URLEncoder.encode(AppConfig.currentUser, "UTF-8"), "", "", "", 0, 1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDeviceTrailListSuccess(String msg, Object deviceListInfo) {
        // instanceof alone already rejects null; any other reply type is ignored.
        if (null != deviceListInfo && deviceListInfo instanceof DeviceTrailListResponse) {
            DeviceTrailListResponse mDeviceTrailListInfo = (DeviceTrailListResponse) deviceListInfo;
            // An empty list leaves mDeviceListInfo and the map's current devices unchanged.
            if (!CollectionUtils.isEmpty(mDeviceTrailListInfo.getList())) {
                mDeviceListInfo = mDeviceTrailListInfo.getList();
                mapControl.updateDevices(mDeviceListInfo);
            }
        }
    }

    /**
     * Errors and empty replies are ignored, so the map keeps what it last showed.
     */
    @Override
    public void getDeviceTrailListError(String error) {

    }

    @Override
    public void getDeviceTrailListDataNull(String msg) {

    }

    @Override
    public void reverseGeoCodeCallback(String address) {

    }

    @Override
    public void trackDevice(String deviceSeriralNumber) {
        // Both this callback and onActivityResult end in selectDevice with a serial number.
        mapControl.selectDevice(deviceSeriralNumber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request or result code is accepted; only a non-null Intent is read, and a missing
        // extra passes null to selectDevice.
        if (data != null) {
            String serialNo = data.getStringExtra("key_of_device_num");
            mapControl.selectDevice(serialNo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapControl.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the map view the manager created in onCreateView.
        mapControl.destroy();
    }
}
