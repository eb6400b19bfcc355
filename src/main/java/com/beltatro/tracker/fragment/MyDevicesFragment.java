/*
 * Shows the signed-in user's devices split across five tabs, loading each tab's list ten devices
 * at a time through the list presenter with swipe-to-refresh and load-more. Every list response
 * also rewrites the counts in all five tab titles. `pageNo`, `refreshing` and `tabPosition` are
 * shared by every request path and decide how a reply is applied. On the batch recharge tab, a
 * selection mode collects up to ten device ids into a comma-joined string for `RechargeFragment`.
 * Other taps open a per-device menu that navigates elsewhere or changes the device's used state
 * and reloads. Activation info is fetched once per view for the not-activated tab's two buttons.
 */
package com.beltatro.tracker.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.fragment.adapter.ClickableAdapter;
import com.beltatro.tracker.fragment.adapter.MyDevicesListAdapter;
import com.beltatro.tracker.http.contract.DeviceListContract;
import com.beltatro.tracker.http.contract.GetActivationC;
import com.beltatro.tracker.http.contract.SetDeviceStateContract;
import com.beltatro.tracker.http.presenter2.DeviceTrackPresenter;
import com.beltatro.tracker.http.presenter2.GetActivationPresenterImpl;
import com.beltatro.tracker.http.presenter2.SetDeviceStatePresenter;
import com.beltatro.tracker.http.request.SetDeviceStateRequest;
import com.beltatro.tracker.http.response.DeviceGeneralListResponse;
import com.beltatro.tracker.http.response.GetActivationResponse;
import com.beltatro.tracker.impl.StringActionCallback;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.widget.DeviceManagerPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDevicesFragment extends BaseFragment implements MyDevicesListAdapter.DeviceActionListener, GetActivationC.ActivationView, DeviceListContract.View2, SetDeviceStateContract.View2, StringActionCallback {

    /**
     * Cap on the batch selection: once this many ids are stored, taps on unselected devices are
     * ignored, and the counter text shows the current count against this value.
     */
    private static final int MAX_SELECTED_DEVICES = 10;
    /**
     * 列表tab，全部设备
     */
    public static final int TAB_ALL = 0;
    /**
     * 已用设备
     */
    public static final int TAB_USED = 1;
    /**
     * 未激活设备
     */
    public static final int TAB_NOT_ACTIVATED = 2;
    /**
     * 待充设备（批量充值）
     */
    public static final int TAB_BATCH_RECHARGE = 3;
    /**
     * 故障设备
     */
    public static final int TAB_BROKEN = 4;

    /**
     * Set in `onCreateView` and released in `onDestroyView`; the bound views below are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.my_devices_tab)
    TabLayout mTab;
    @BindView(R.id.my_devices_not_activate_ll)
    LinearLayout mNotActivateLl;
    @BindView(R.id.my_devices_batch_recharge_rl)
    RelativeLayout mBatchRechargeRl;
    @BindView(R.id.my_devices_st)
    SwipeToLoadLayout mDevicesSt;
    @BindView(R.id.swipe_target)
    RecyclerView mDevicesRv;
    @BindView(R.id.my_devices_batch_recharge_btn)
    Button mBatchRechargeBtn;
    @BindView(R.id.my_devices_batch_recharge_cancel_btn)
    Button mBatchRechargeCancelBtn;
    @BindString(R.string.str_my_devices_batch_recharge)
    String mBatchRechargeStr;
    @BindString(R.string.str_my_devices_chose_batch_recharge)
    String mChoseBatchRechargeStr;
    @BindView(R.id.my_devices_batch_recharge_tv)
    TextView mBatchRechargeTv;
    @BindView(R.id.my_devices_view_activate_btn)
    Button mViewActivateBtn;
    @BindView(R.id.my_devices_phone_btn)
    Button mPhoneBtn;

    /**
     * One-based page number sent with each list request. Refresh resets it to 1, load-more
     * increments it, and a failed load-more decrements it again so the same page is retried.
     */
    private int pageNo;
    /**
     * Decides how the next list reply is applied: true replaces the adapter contents and stops the
     * refresh indicator, false appends and stops the load-more indicator.
     */
    private boolean refreshing;
    /**
     * Mirrors the selected tab; it is sent to the server as the list type and also decides how
     * item taps behave.
     */
    private int tabPosition;
    private MyDevicesListAdapter devicesAdapter;
    private DeviceListContract.Model listPresenter;
    private SetDeviceStateContract.Model statePresenter;
    /**
     * Created on the first batch tap; holds device ids as strings, not serial numbers, and is
     * cleared whenever batch mode is switched off.
     */
    private List<String> selectedSerials;
    /**
     * Stays null until `getActivationSuccess` stores a reply; a failed request leaves any earlier
     * value in place.
     */
    private GetActivationResponse activationResponse;
    private GetActivationC.ActivationPresenter2 activationPresenter;

    /**
     * Tab文字数据
     */
    @BindArray(R.array.str_my_devices_tab_array)
    String[] tabTextArray;

    private final String TAG = "MyDevicesFragment";
    /**
     * Toggled both by the batch row and by its cancel button, so the two act as the same switch.
     */
    private boolean batchMode = false;
    /**
     * Set while a search selects the first tab, so the tab switch does not issue its own request.
     */
    private boolean skipTabRequest = false;

    public MyDevicesFragment() {

    }

    public static MyDevicesFragment newInstance() {
        MyDevicesFragment fragment = new MyDevicesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are created here rather than in `onCreateView`, so they already exist when
        // `initView` and `initData` send the first requests.
        listPresenter = new DeviceTrackPresenter(this);
        statePresenter = new SetDeviceStatePresenter(this);
        activationPresenter = new GetActivationPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `mMainView` must be set before binding, because ButterKnife binds against it; the device
        // menu popup is later anchored on the same view.
        mMainView = inflater.inflate(R.layout.fragment_my_devices, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        // `initView` must run before `initData`: tab selection inside `setupTabs` already sends
        // the first page request for `TAB_ALL`.
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initView() {
        setupTabs();
        setupDeviceList();
    }

    /**
     * In `TabLayout`, adding the first tab selects it. Because the listener is registered first,
     * `onTabSelected` runs for `TAB_ALL` during the loop, before `setupDeviceList` has created the
     * adapter. The explicit `select()` afterwards hits an already selected tab and only reaches
     * `onTabReselected`.
     */
    private void setupTabs() {
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mTab.addOnTabSelectedListener(tabSelectedListener);

        for (String tabStr : tabTextArray) {
            // Each tab title is a format string with a count placeholder; it shows "0" until
            // `onDeviceListSuccess` fills in the real counts.
            String formatTabName = String.format(tabStr, "0");
            mTab.addTab(mTab.newTab().setText(formatTabName));
        }
        mTab.getTabAt(TAB_ALL).select();
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.d(TAG, "onTabSelected: " + tab.getText());
            // Only the not-activated and batch-recharge tabs have an extra panel;
            // `onTabUnselected` hides it again, so at most one panel is visible.
            if (tab.getPosition() == TAB_NOT_ACTIVATED) {
                mNotActivateLl.setVisibility(View.VISIBLE);
            } else if (tab.getPosition() == TAB_BATCH_RECHARGE) {
                mBatchRechargeRl.setVisibility(View.VISIBLE);
            }
            tabPosition = tab.getPosition();
            // The adapter is still null when the first tab is added during `setupTabs`. Clearing
            // the old tab's rows before the request avoids showing them under the new tab.
            if (devicesAdapter != null) {
                devicesAdapter.setType(tab.getPosition());
                devicesAdapter.clearDevices();
            }
            showWaitView(true);
            // The wait view is still shown when the request is skipped, because the search
            // callback sends its own filtered request right after.
            if (skipTabRequest) {
                return;
            }
            pageNo = 1;
            requestDeviceList();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Log.d(TAG, "onTabUnselected: " + tab.getText());
            if (tab.getPosition() == TAB_NOT_ACTIVATED) {
                mNotActivateLl.setVisibility(View.GONE);
            } else if (tab.getPosition() == TAB_BATCH_RECHARGE) {
                mBatchRechargeRl.setVisibility(View.GONE);
                // Leaving the recharge tab turns selection off and empties `selectedSerials`
                // through `setBatchMode(false)`, so returning to the tab starts with no selection.
                devicesAdapter.setSelectMode(false);
                setBatchMode(false);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Log.d(TAG, "onTabReselected: " + tab.getText());
        }
    };

    private void setupDeviceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mDevicesRv.setLayoutManager(layoutManager);
        devicesAdapter = new MyDevicesListAdapter(this,this);
        devicesAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Taps do nothing on the not-activated and broken tabs; on every other tab they
                // either open the device menu or, in batch selection, toggle the device.
                if (tabPosition == TAB_NOT_ACTIVATED || tabPosition == TAB_BROKEN) {
                    return;
                }
                DeviceInfo deviceInfo = devicesAdapter.getDevice(pos);
                if (deviceInfo != null) {
                    if (tabPosition != TAB_BATCH_RECHARGE || !devicesAdapter.getSelectMode()) {
                        showDeviceMenu(deviceInfo);
                    } else {
                        if (selectedSerials == null) {
                            selectedSerials = new ArrayList<>();
                        }
                        String serialNo = String.valueOf(deviceInfo.getDeviceId());
                        // Tapping a selected device removes it; an unselected one is added only
                        // while fewer than ten are stored. For example, with ten selected, an
                        // eleventh tap returns before the counter or adapter changes, while
                        // tapping a selected one drops the counter to 9.
                        if (selectedSerials.contains(serialNo)) {
                            selectedSerials.remove(serialNo);
                        } else {
                            if (selectedSerials.size() >= MAX_SELECTED_DEVICES) {
                                return;
                            }
                            selectedSerials.add(serialNo);
                        }
                        // The adapter receives the whole id list and redraws every row, because
                        // any row's check state may have changed.
                        devicesAdapter.setSelectedIds(selectedSerials);
                        devicesAdapter.notifyDataSetChanged();
                        mBatchRechargeTv.setText(String.format(mChoseBatchRechargeStr,
                                selectedSerials.size(), MAX_SELECTED_DEVICES));
                    }
                }
            }
        });
        mDevicesRv.setAdapter(devicesAdapter);

        // A pull-down always reloads page 1 of the current tab with `refreshing` set, so the reply
        // replaces the list instead of appending to it.
        mDevicesSt.setOnRefreshListener(new com.aspsine.swipetoloadlayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                pageNo = 1;
                requestDeviceList();
            }
        });

        // Load-more asks for the next page and sets `refreshing` false, so the reply is appended;
        // the fail handlers below step `pageNo` back if it does not arrive.
        mDevicesSt.setOnLoadMoreListener(new com.aspsine.swipetoloadlayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshing = false;
                pageNo += 1;
                requestDeviceList();
            }
        });
    }

    @Override
    public void initData() {
        // Set so that the first list reply replaces the adapter contents and stops the refresh
        // indicator instead of the load-more one.
        refreshing = true;
        setupActionBar();
        pageNo = 1;
        // Activation info is requested only here, once per view creation; the two activation
        // buttons stay inert until its reply is stored.
        requestActivation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the refresh indicator each time the fragment resumes.
        mDevicesSt.setRefreshing(true);
    }

    private void setupActionBar() {
        mActionBarTitleTV.setVisibility(View.GONE);
        mActionBarSearchRl.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.action_bar_search_rl, R.id.action_bar_right_btn, R.id.action_bar_back_btn,
            R.id.my_devices_batch_recharge_btn, R.id.my_devices_batch_recharge_cancel_btn,
            R.id.my_devices_view_activate_btn, R.id.my_devices_phone_btn,
            R.id.my_devices_batch_recharge_rl})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.action_bar_search_rl:
                // The fragment passes itself as the search callback, so a chosen or edited search
                // term comes back through `onNameChosen` or `onNameEdited`.
                DeviceSearchFragment searchFragment = DeviceSearchFragment.newInstance(this, "MANAGER");
                searchFragment.setTargetFragment(this, 0);
                mActivity.showFragment(searchFragment, "DeviceSearchFragment", true);
                break;
            case R.id.action_bar_right_btn:
                mActivity.showFragment(new DeviceBindFragment(), "DeviceBindFragment", true);
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            // Tapping the batch row and tapping the cancel button both flip `batchMode`, so either
            // one enters or leaves selection.
            case R.id.my_devices_batch_recharge_rl:
                setBatchMode(!batchMode);
                break;
            case R.id.my_devices_batch_recharge_btn:
                // 批量充值
                if (!CollectionUtils.isEmpty(selectedSerials)) {
                    // Joins the selected ids with commas and no trailing comma. For example,
                    // ["12","34","56"] gives "12,34,56". A null or empty selection opens nothing.
                    String serialNo = "";
                    for (int i = 0; i < selectedSerials.size(); i++) {
                        serialNo += i == selectedSerials.size() - 1 ? selectedSerials.get(i) : selectedSerials.get(i) + ",";
                    }
                    mActivity.showFragment(RechargeFragment.newInstance(serialNo), "RechargeFragment", true);
                }
                break;
            case R.id.my_devices_batch_recharge_cancel_btn:
                setBatchMode(!batchMode);
                break;
            case R.id.my_devices_view_activate_btn:
                // Both activation buttons do nothing until getActivationSuccess has stored a
                // response.
                if (activationResponse != null) {
                    mActivity.showFragment(ActivationFragment.newInstance(activationResponse.getActivatedUrl()), "ActivationFragment", true);
                }
                break;
            case R.id.my_devices_phone_btn:
                if (activationResponse != null) {
                    // `ACTION_DIAL` only opens the dialer with the number filled in; no call is
                    // placed without the user confirming.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+activationResponse.getActivatedPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void showDeviceMenu(final DeviceInfo device) {
        // The two menus differ only in the last entry. A device whose used state is 2 gets the
        // repair entry, which writes 0; any other device gets the bug entry, which writes 2.
        List<Integer> items = device.getUsedState() == 2
                ? Arrays.asList(R.string.str_my_devices_setting_tag, R.string.str_my_devices_setting_rail,
                R.string.str_my_devices_setting_area_rail, R.string.str_my_devices_nav_tracker,
                R.string.str_my_devices_buy_time, R.string.str_my_devices_alarm_message,
                R.string.str_my_devices_device_detail, R.string.str_my_devices_setting_repair)
                : Arrays.asList(R.string.str_my_devices_setting_tag, R.string.str_my_devices_setting_rail,
                R.string.str_my_devices_setting_area_rail, R.string.str_my_devices_nav_tracker,
                R.string.str_my_devices_buy_time, R.string.str_my_devices_alarm_message,
                R.string.str_my_devices_device_detail, R.string.str_my_devices_setting_bug);
        final DeviceManagerPopupWindow popupWindow = new DeviceManagerPopupWindow(mActivity);
        popupWindow.setData(items, AppConfig.deviceMenuSetting);
        popupWindow.setOnItemClickListener(new DeviceManagerPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int resId) {
                // Menu entries are identified by their string resource id, the same values passed
                // in `items` above.
                switch (resId) {
                    case R.string.str_my_devices_setting_tag:
                        mActivity.showFragment(ChangeDeviceTagFragment.newInstance(device.getSerialNo()),
                                "ChangeDeviceTagFragment", true);
                        break;
                    case R.string.str_my_devices_setting_rail:
                        //电子围栏
                        mActivity.showFragment(FenceElectronicListFragment.newInstance(device.getSerialNo()),
                                "FenceElectronicListFragment", true);
                        break;
                    case R.string.str_my_devices_setting_area_rail:
                        // 区域围栏
                        mActivity.showFragment(FenceAreaListFragment.newInstance(device.getSerialNo()),
                                "FenceAreaListFragment", true);
                        break;
                    case R.string.str_my_devices_nav_tracker:
                        // 导航追踪
                        Intent intent = new Intent();
                        // Sends the serial number out as a broadcast and returns to the main
                        // screen; whatever listens for this action does the tracking.
                        intent.setAction("tracker_action_device_track");
                        intent.putExtra("key_of_device_num", device.getSerialNo());
                        mActivity.sendBroadcast(intent);
                        mActivity.backToMain();
                        break;
                    case R.string.str_my_devices_buy_time:
                        // This entry passes the numeric device id, the same form the batch
                        // selection collects, while the other entries pass the serial number.
                        mActivity.showFragment(RechargeFragment.newInstance(String.valueOf(device.getDeviceId())),
                                "RechargeFragment", true);
                        break;
                    case R.string.str_my_devices_alarm_message:
                        mActivity.showFragment(MessageDetailListFragment.newInstanceForDevice(device.getSerialNo()),
                                "ChangeDeviceTagFragment", true);
                        break;
                    case R.string.str_my_devices_device_detail:
                        mActivity.showFragment(DeviceInfoFragment.newInstance(device.getSerialNo()),
                                "DeviceInfoFragment", true);
                        break;
                    case R.string.str_my_devices_setting_bug:
                        // Both state entries go through `setDeviceUsedState`; a successful reply
                        // reloads page 1 of the current tab.
                        setDeviceUsedState(device.getSerialNo(), 2);
                        break;
                    case R.string.str_my_devices_setting_repair:
                        setDeviceUsedState(device.getSerialNo(), 0);
                        break;
                }
                // Dismissed after every tap, including ids that match no case.
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 批量充值模式
     *
     * @param batchMode
     */
    private void setBatchMode(boolean batchMode) {
        // Entering only resets the counter text, while leaving empties `selectedSerials`. As a
        // result, each entry into selection starts from an empty list.
        if (batchMode) {
            mBatchRechargeBtn.setVisibility(View.VISIBLE);
            mBatchRechargeCancelBtn.setVisibility(View.VISIBLE);
            mBatchRechargeTv.setText(String.format(mChoseBatchRechargeStr, 0, MAX_SELECTED_DEVICES));
            devicesAdapter.setSelectMode(true);
        } else {
            mBatchRechargeBtn.setVisibility(View.INVISIBLE);
            mBatchRechargeCancelBtn.setVisibility(View.INVISIBLE);
            mBatchRechargeTv.setText(mBatchRechargeStr);
            devicesAdapter.setSelectMode(false);
            if (selectedSerials != null) {
                selectedSerials.clear();
            }
        }
        this.batchMode = batchMode;
    }

    @Override
    public void onBindClick(String deviceName, String deviceId) {
        // Only the device id is forwarded; `deviceName` is not used.
        mActivity.showFragment(ChangeBindInfoFragment.newInstance(null, deviceId, null),
               "ChangeBindInfoFragment", true);
    }

    @Override
    public void onDetailClick(String serialNo) {
        mActivity.showFragment(DeviceInfoFragment.newInstance(serialNo), "DeviceInfoFragment", true);
    }

    @Override
    public void onBatchRechargeClick(String serialNo) {
        mActivity.showFragment(RechargeFragment.newInstance(serialNo), "RechargeFragment", true);
    }

    /**
     * Asks for confirmation before resetting the used state to 0; cancelling just closes the
     * dialog and sends nothing.
     */
    @Override
    public void onRepairFinishClick(final String serialNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.str_alert_dialog_title);
        builder.setMessage(R.string.str_my_devices_repair);
        builder.setPositiveButton(R.string.str_enter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDeviceUsedState(serialNo, 0);
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void requestDeviceList() {
        // The arguments are user, list type, serialNo filter, tagId filter, page size and page number.
        // Empty filters request the unfiltered list.
        listPresenter.getDeviceList(AppConfig.currentUser, tabPosition, "", "", 10, pageNo);
    }

    @Override
    public void onDeviceListSuccess(String requestTag, Object object) {
        // Every list reply carries the counts for all five tabs, whichever tab asked, so all
        // titles are refreshed together.
        if (object != null && object instanceof DeviceGeneralListResponse) {
            DeviceGeneralListResponse generalListResponse = (DeviceGeneralListResponse) object;
            mTab.getTabAt(TAB_ALL).setText(String.format(tabTextArray[TAB_ALL], generalListResponse.getTotalDevice()));
            mTab.getTabAt(TAB_USED).setText(String.format(tabTextArray[TAB_USED], generalListResponse.getUsedDevice()));
            mTab.getTabAt(TAB_NOT_ACTIVATED).setText(String.format(tabTextArray[TAB_NOT_ACTIVATED], generalListResponse.getUnActivatedDevice()));
            mTab.getTabAt(TAB_BATCH_RECHARGE).setText(String.format(tabTextArray[TAB_BATCH_RECHARGE], generalListResponse.getUnRechargedDevice()));
            mTab.getTabAt(TAB_BROKEN).setText(String.format(tabTextArray[TAB_BROKEN], generalListResponse.getBrokenDevice()));
            // The same `refreshing` flag set by the request path picks replace or append. A
            // load-more reply therefore grows the list, while a refresh, search or state-change
            // reply resets it.
            if (refreshing) {
                mDevicesSt.setRefreshing(false);
                devicesAdapter.setDevices(generalListResponse.getList());
            } else {
                mDevicesSt.setLoadingMore(false);
                devicesAdapter.addDevices(generalListResponse.getList());
            }
        }
    }

    /**
     * Fail, error and network-error replies share this rollback. For example, if loading page 3
     * fails, `pageNo` returns to 2, and the next load-more asks for page 3 again.
     */
    @Override
    public void onDeviceListFail(String msg) {
        if (refreshing) {
            mDevicesSt.setRefreshing(false);
        } else {
            mDevicesSt.setLoadingMore(false);
            pageNo -= 1;
        }
    }

    @Override
    public void onDeviceListError(String errMsg) {
        if (refreshing) {
            mDevicesSt.setRefreshing(false);
        } else {
            mDevicesSt.setLoadingMore(false);
            pageNo -= 1;
        }
    }

    @Override
    public void onNetError(String errMsg) {
        super.onNetError(errMsg);
        if (refreshing) {
            mDevicesSt.setRefreshing(false);
        } else {
            mDevicesSt.setLoadingMore(false);
            pageNo -= 1;
        }
    }

    /**
     * 设置设备使用状态
     *
     * @param usedState
     */
    private void setDeviceUsedState(String serialNo, int usedState) {
        // The state change is sent on its own; the list is only reloaded once
        // `setDeviceStateSuccess` reports success.
        SetDeviceStateRequest deviceStateRequest = new SetDeviceStateRequest();
        deviceStateRequest.setSerialNo(serialNo);
        deviceStateRequest.setUsedState(usedState);
        statePresenter.setDeviceState(deviceStateRequest);
    }

    @Override
    public void setDeviceStateSuccess(String requestTag, Object object) {
        // 设置设备状态成功
        refreshing = true;
        // Reloading page 1 of the current tab with `refreshing` set replaces the rows and updates
        // the tab counts. The device whose state changed then appears under its new tab.
        pageNo = 1;
        requestDeviceList();
    }

    @Override
    public void setDeviceStateError(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void setDeviceStateDataNull(String errMsg) {
        ToastUtils.show(mActivity, errMsg);
    }


    private void requestActivation() {
        activationPresenter.getActivation();
    }

    @Override
    public void getActivationSuccess(String requestTAg, Object object) {
        if (object != null && object instanceof GetActivationResponse) {
            // Replies of another type are ignored, leaving any previously stored response in use.
            activationResponse = (GetActivationResponse) object;
        }
    }

    @Override
    public void getActivationError(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void getActivationDataNull(String errMsg) {
        ToastUtils.show(mActivity, errMsg);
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
        // Views are unbound before the presenters are detached; replies arriving afterwards must
        // not reach the released views.
        unbinder.unbind();
        listPresenter.detachView();
        activationPresenter.detachView();
    }

    // 搜索回调：切回全部设备tab，按关键字查询
    @Override
    public void onNameChosen(String name) {
        // Empty names are ignored. If another tab was active, select() runs onTabSelected
        // synchronously. That sets tabPosition to TAB_ALL without issuing its own request.
        if (!TextUtils.isEmpty(name)) {
            // Selecting the first tab runs `onTabSelected` synchronously. The flag makes that call
            // skip its own unfiltered request, and it is cleared right after so later tab taps
            // load normally.
            TabLayout.Tab tabAt = mTab.getTabAt(0);
            if (tabAt != null) {
                skipTabRequest = true;
                tabAt.select();
                skipTabRequest = false;
            }
            refreshing = true;
            pageNo = 1;
            // The chosen name is sent in the tagId filter slot with an empty serialNo filter.
            // `tabPosition` is `TAB_ALL` here unless the first tab was missing.
            listPresenter.getDeviceList(AppConfig.currentUser, tabPosition, "", name, 10, pageNo);
        }
    }

    // 搜索回调：切回全部设备tab，按关键字查询
    @Override
    public void onNameEdited(String imei) {
        if (!TextUtils.isEmpty(imei)) {
            TabLayout.Tab tabAt = mTab.getTabAt(0);
            if (tabAt != null) {
                skipTabRequest = true;
                tabAt.select();
                skipTabRequest = false;
            }
            refreshing = true;
            pageNo = 1;
            // Page 1 with `refreshing` set, so the filtered reply replaces the current rows and
            // the next load-more continues from page 2.
            listPresenter.getDeviceList(AppConfig.currentUser, tabPosition, imei, "", 10, pageNo);
        }
    }
}
