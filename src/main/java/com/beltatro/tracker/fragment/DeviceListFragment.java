/*
 * Shows the current user's devices as a paged, pull-to-refresh list that can be narrowed by a
 * travel-or-park toggle, by alarm types and by tags, and opens a device's track when a row is
 * tapped. Each filter change goes through requestFirstPage, which resets pageIndex to 1 and sets
 * isRefreshing, while the layout's refresh and load-more listeners set the same two fields before
 * calling requestDeviceTrails. The trail callbacks then read isRefreshing to decide whether to
 * replace or append rows and which indicator to stop. Alarm types and tags are fetched in a chain
 * and kept on the activity, where the two popups read them. The search screen reports back through
 * onNameChosen, which replaces all filters with a single tag.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.bean.AlarmTypeInfo;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.bean.TagInfo;
import com.beltatro.tracker.util.DensityUtils;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.fragment.adapter.ClickableAdapter;
import com.beltatro.tracker.fragment.adapter.DeviceListAdapter;
import com.beltatro.tracker.http.contract.DeviceTrailListContract;
import com.beltatro.tracker.http.contract.GetAlarmTypeInfoC;
import com.beltatro.tracker.http.contract.SettingContract;
import com.beltatro.tracker.http.presenter2.DeviceTrailListPresenter;
import com.beltatro.tracker.http.presenter2.GetAlarmTypeInfoPresenterImpl;
import com.beltatro.tracker.http.presenter2.GetAlarmTypePresenter;
import com.beltatro.tracker.http.response.DeviceTrailListResponse;
import com.beltatro.tracker.impl.StringActionCallback;
import com.beltatro.tracker.widget.SelectAlarmTypePopupWindow;
import com.beltatro.tracker.widget.SelectTagPopupWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表界面
 */
public class DeviceListFragment extends BaseFragment implements GetAlarmTypeInfoC.GetAlarmTypeInfoView, DeviceTrailListContract.View2, SettingContract.View2, StringActionCallback {

    /**
     * Arguments key under which newInstance stores the tag ID string that onCreate reads back.
     */
    public static final String TAG_ID_KEY = "key_of_tag_id";
    /**
     * Number of rows asked for on every trail request, sent together with pageIndex.
     */
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.swipe_target)
    RecyclerView mDevicesRv;

    @BindView(R.id.device_list_st)
    SwipeToLoadLayout mDevicesSt;
    @BindView(R.id.device_list_top_ll)
    LinearLayout mTopLl;
    @BindView(R.id.device_list_travel_split_iv)
    ImageView mTravelSplitIv;

    @BindView(R.id.device_list_travel_rl)
    RelativeLayout mTravelRl;
    @BindView(R.id.device_list_travel_tv)
    TextView mTravelTv;
    @BindView(R.id.device_list_park_split_iv)
    ImageView mParkSplitIv;
    @BindView(R.id.device_list_park_rl)
    RelativeLayout mParkRl;
    @BindView(R.id.device_list_park_tv)
    TextView mParkTv;
    @BindView(R.id.device_list_alarm_split_iv)
    ImageView mAlarmSplitIv;
    @BindView(R.id.device_list_alarm_rl)
    RelativeLayout mAlarmRl;
    @BindView(R.id.device_list_alarm_tv)
    TextView mAlarmTv;
    @BindView(R.id.device_list_tag_split_iv)
    ImageView mTagSplitIv;
    @BindView(R.id.device_list_tag_rl)
    RelativeLayout mTagRl;
    @BindView(R.id.device_list_tag_tv)
    TextView mTagTv;
    Unbinder unbinder;
    private DeviceListAdapter adapter;
    private int pageIndex;                           //设备轨迹列表的请求页码
    /**
     * Park and travel toggle flags; each toggle method clears the other's flag when it switches
     * its own on, so the two toggles never leave both true.
     */
    private boolean parkSelected;
    private boolean travelSelected;
    /**
     * Mode of the trail request in flight: true replaces the list and stops the refresh indicator,
     * false appends rows and stops the load-more indicator.
     */
    private boolean isRefreshing;
    private String tagIds;                          //标签ID串，以|分隔
    private String alarmTypeIds;                    //报警类型ID串，以|分隔
    private String travelFilter;                    //筛选类型，行驶过滤为0，停留过滤为1，其他情况为空
    /**
     * Both popups are created once; their dismiss listeners turn the selection into alarmTypeIds
     * and tagIds.
     */
    private SelectAlarmTypePopupWindow alarmTypePopup;
    private SelectTagPopupWindow tagPopup;
    private DeviceTrailListContract.Model trailPresenter;       //设备轨迹列表的请求presenter
    /**
     * By the calls made on them, alarmTypePresenter fetches the user's tags through getTagList,
     * while tagListPresenter fetches alarm types through getAlarmTypeInfo.
     */
    private SettingContract.Model alarmTypePresenter;
    private GetAlarmTypeInfoC.GetAlarmTypeInfoContractPresenter tagListPresenter;
    private List<String> tagNames;

    /**
     * 新建一个实例
     *
     * @param tagIds 标签ID s，存为一个字符串
     * @return 实例
     */
    public static DeviceListFragment newInstance(String tagIds) {
        // The tag IDs go into the arguments Bundle so onCreate can read them, including when the
        // fragment is recreated.
        DeviceListFragment fragment = new DeviceListFragment();
        Bundle args = new Bundle();
        args.putString(TAG_ID_KEY, tagIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments tagIds stays null here; initData later sets it to an empty string.
        if (getArguments() != null) {
            tagIds = getArguments().getString(TAG_ID_KEY);
        }
        // Presenters are built once per fragment in onCreate, with this fragment as their view,
        // and detached in onDestroyView.
        trailPresenter = new DeviceTrailListPresenter(this);
        alarmTypePresenter = new GetAlarmTypePresenter(this);
        tagListPresenter = new GetAlarmTypeInfoPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.fragment_device_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initView and initData run, because both use the RecyclerView,
        // the swipe layout and the action bar views.
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        // The list is set up first, then both popups, whose dismiss listeners write the alarm and
        // tag filter strings.
        setupRecyclerView();
        initAlarmPopup();
        initTagPopup();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mDevicesRv.setLayoutManager(manager);
        adapter = new DeviceListAdapter(this);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // getItem can return null for a position, and the tap is then ignored; otherwise
                // the device's serial number is broadcast with the track action, and the activity
                // returns to its main screen.
                DeviceInfo deviceInfo = adapter.getItem(position);
                if (deviceInfo != null) {
                    Intent intent = new Intent();
                    intent.setAction("tracker_action_device_track");
                    intent.putExtra("key_of_device_num", deviceInfo.getSerialNo());
                    mActivity.sendBroadcast(intent);
                    mActivity.backToMain();
                }
            }
        });
        mDevicesRv.setAdapter(adapter);

        // A pull-down reloads page 1 and replaces the list; a pull-up asks for the next page and
        // appends it. Example: with pages 1 and 2 shown, a pull-up sets pageIndex to 3 and
        // isRefreshing to false.
        mDevicesSt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                pageIndex = 1;
                requestDeviceTrails();
            }
        });
        mDevicesSt.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefreshing = false;
                pageIndex++;
                requestDeviceTrails();
            }
        });
    }

    @Override
    public void initData() {
        showActionBarButtons();

        // All filters start empty, so the request carries no travel, alarm or tag restriction.
        travelFilter = "";
        alarmTypeIds = "";
        tagIds = "";

        // The alarm types are fetched here, and their reply fetches the user tags; both results are
        // kept on the activity for the two popups.
        requestTagList();

        // Only the indicator is started here; trail requests are sent from the refresh and
        // load-more listeners and from requestFirstPage, never directly from initData.
        mDevicesSt.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void showActionBarButtons() {
        // Makes the action bar's search field and right-hand button visible; onViewClicked handles
        // their taps.
        mActionBarSearchRl.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @OnClick({R.id.device_list_travel_rl, R.id.device_list_park_rl, R.id.device_list_alarm_rl, R.id.device_list_tag_rl,
            R.id.action_bar_back_btn, R.id.action_bar_right_btn, R.id.action_bar_search_rl})
    public void onViewClicked(View view) {
        // Travel and park apply a filter at once, while the alarm and tag rows open dropdowns
        // whose choice applies when they are dismissed. Search opens a screen that calls back
        // through onNameChosen, because this fragment is passed as both its callback and its
        // target fragment.
        switch (view.getId()) {
            case R.id.device_list_travel_rl:             //行驶
                toggleTravelFilter();
                break;
            case R.id.device_list_park_rl:               //停留
                toggleParkFilter();
                break;
            case R.id.device_list_alarm_rl:              //报警
                showAlarmPopup();
                break;
            case R.id.device_list_tag_rl:                //标签
                showTagPopup(null);
                break;
            case R.id.action_bar_back_btn:              //返回
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                mActivity.addFragment(new DeviceBindFragment(), "DeviceBindFragment", true);
                break;
            case R.id.action_bar_search_rl:
                DeviceSearchFragment fragment = DeviceSearchFragment.newInstance(this, "LIST");
                fragment.setTargetFragment(this, 0);
                mActivity.addFragment(fragment, "DeviceSearchFragment", true);
                break;

        }
    }

    /**
     * Turning travel on also switches park off, both in its look and in parkSelected, and sets
     * travelFilter to "0"; turning it off empties travelFilter. Either way the list reloads from
     * page 1.
     */
    private void toggleTravelFilter() {
        if (!travelSelected) {
            mTravelTv.setTextColor(getResources().getColor(R.color.common_btn_and_action_bar));
            mTravelTv.setBackgroundResource(R.drawable.bg_shape_tag_filter);

            mParkTv.setTextColor(getResources().getColor(R.color.common_title_text));
            mParkTv.setBackgroundResource(R.drawable.bg_shape_tag);

            travelFilter = "0";          //行驶过滤
            travelSelected = true;
            parkSelected = false;
        } else {
            mTravelSplitIv.setVisibility(View.GONE);
            mTravelTv.setTextColor(getResources().getColor(R.color.common_title_text));
            mTravelTv.setBackgroundResource(R.drawable.bg_shape_tag);

            travelFilter = "";
            travelSelected = false;
        }

        requestFirstPage();
    }

    /**
     * Works like toggleTravelFilter for park: switching it on sets travelFilter to "1" and clears
     * travel, switching it off empties travelFilter; the list reloads from page 1.
     */
    private void toggleParkFilter() {

        if (!parkSelected) {
            mTravelSplitIv.setVisibility(View.GONE);
            mTravelTv.setTextColor(getResources().getColor(R.color.common_title_text));
            mTravelTv.setBackgroundResource(R.drawable.bg_shape_tag);

            mParkTv.setTextColor(getResources().getColor(R.color.common_btn_and_action_bar));
            mParkTv.setBackgroundResource(R.drawable.bg_shape_tag_filter);

            travelFilter = "1";          //停留过滤
            travelSelected = false;
            parkSelected = true;
        } else {
            mParkSplitIv.setVisibility(View.GONE);
            mParkTv.setTextColor(getResources().getColor(R.color.common_title_text));
            mParkTv.setBackgroundResource(R.drawable.bg_shape_tag);

            travelFilter = "";
            parkSelected = false;
        }

        requestFirstPage();
    }

    private void requestTagList() {
        // This wait view is the only one shown for the startup chain; the success, error and empty
        // replies to this request all go on to requestAlarmTypes.
        showWaitView(true);
        tagListPresenter.getAlarmTypeInfo();
    }

    private void requestAlarmTypes() {
        // Sends the current user to fetch that user's tags; the reply arrives in
        // onAlarmTypesSuccess, onAlarmTypesError or onAlarmTypesDataNull.
        alarmTypePresenter.getTagList(AppConfig.currentUser);

    }

    private void requestDeviceTrails() {
        // The user and both ID strings are URL-encoded as UTF-8, so "|" is sent as %7C; for
        // example, alarmTypeIds "3|7" goes out as "3%7C7". travelFilter is passed unencoded
        // because it only holds "", "0" or "1".
        try {
            trailPresenter.getDeviceTrailList(URLEncoder.encode(AppConfig.currentUser, "UTF-8"), travelFilter, URLEncoder.encode(alarmTypeIds,
                    "UTF-8"), URLEncoder.encode(tagIds, "UTF-8"), PAGE_SIZE, pageIndex);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, no request would be sent.
            e.printStackTrace();
        }
    }

    /** A filter change starts again from the first page, which replaces the list. */
    private void requestFirstPage() {
        pageIndex = 1;
        isRefreshing = true;
        // Unlike a pull-down, this path shows the wait view rather than the swipe layout's refresh
        // indicator.
        showWaitView(true);
        requestDeviceTrails();
    }

    private void initAlarmPopup() {
        // The null check means the popup and its listener are built only once, even though
        // initView runs again each time the view is created.
        if (alarmTypePopup == null) {
            alarmTypePopup = new SelectAlarmTypePopupWindow(mActivity);
            alarmTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The alarm selection is applied on dismiss. The selected IDs are joined with
                    // "|" and no trailing separator: IDs 3 and 7 give "3|7", a single ID 5 gives
                    // "5", and a null or empty selection gives "".
                    List<AlarmTypeInfo> list = alarmTypePopup.getSelectedList();
                    alarmTypeIds = "";
                    if (!CollectionUtils.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            AlarmTypeInfo info = list.get(i);
                            if (i == list.size() - 1) {
                                alarmTypeIds += info.getId();
                            } else {
                                alarmTypeIds += info.getId() + "|";
                            }
                        }
                    }
                    // An empty result restores the plain style and down arrow, and any selection
                    // uses the highlighted style and arrow. The list then reloads from page 1 even
                    // when the selection did not change.
                    if (TextUtils.isEmpty(alarmTypeIds)) {
                        mAlarmTv.setTextColor(getResources().getColor(R.color.common_title_text));
                        mAlarmTv.setBackgroundResource(R.drawable.bg_shape_tag);

                        Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_device_list_pull_down);
                        // setCompoundDrawables needs explicit bounds, so the arrow is sized to its
                        // minimum width and height before it is placed at the right end with 5dp
                        // padding.
                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                        mAlarmTv.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 5.0F));
                        mAlarmTv.setCompoundDrawables(null, null, topDrawable, null);
                    } else {
                        mAlarmTv.setTextColor(getResources().getColor(R.color.common_btn_and_action_bar));
                        mAlarmTv.setBackgroundResource(R.drawable.bg_shape_tag_filter);

                        Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_device_list_pull_down_select);
                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                        mAlarmTv.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 5.0F));
                        mAlarmTv.setCompoundDrawables(null, null, topDrawable, null);
                    }
                    requestFirstPage();
                }
            });
        }
    }

    private void showAlarmPopup() {
        // Dismissing the tag popup first fires its dismiss listener, which rebuilds tagIds and
        // reloads page 1 before this popup opens.
        if (tagPopup != null && tagPopup.isShowing()) {
            tagPopup.dismiss();
        }
        // Reads the alarm types stored on the activity by getAlarmTypeInfoSuccess; they may still be
        // unset if that response has not arrived.
        alarmTypePopup.setData(mActivity.alarmTypes);
        // The popup drops below the filter bar with a 1dp gap; while it is open the arrow points
        // up, highlighted if some alarm type is already selected.
        alarmTypePopup.showAsDropDown(mTopLl, 0, DensityUtils.dp2px(mActivity, 1.0F));
        if (alarmTypePopup.getSelectedList() != null && alarmTypePopup.getSelectedList().size() > 0) {
            Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_device_list_pull_up_select);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mAlarmTv.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 5.0F));
            mAlarmTv.setCompoundDrawables(null, null, topDrawable, null);
        } else {
            Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_device_list_pull_up);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mAlarmTv.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 5.0F));
            mAlarmTv.setCompoundDrawables(null, null, topDrawable, null);
        }
    }

    private void initTagPopup() {
        if (tagPopup == null) {
            tagPopup = new SelectTagPopupWindow(mActivity);
            tagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Tag IDs are joined the same way as alarm IDs: tags 2 and 9 give "2|9", and
                    // an empty selection clears the tag filter.
                    List<TagInfo> list = tagPopup.getSelectedList();
                    tagIds = "";
                    if (!CollectionUtils.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            TagInfo info = list.get(i);
                            if (i == list.size() - 1) {
                                tagIds += info.getTagId();
                            } else {
                                tagIds += info.getTagId() + "|";
                            }
                        }
                    }
                    if (TextUtils.isEmpty(tagIds)) {
                        mTagTv.setTextColor(getResources().getColor(R.color.common_title_text));
                        mTagTv.setBackgroundResource(R.drawable.bg_shape_tag);

                        Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_device_list_pull_down);
                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                        mTagTv.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 5.0F));
                        mTagTv.setCompoundDrawables(null, null, topDrawable, null);
                    } else {
                        mTagTv.setTextColor(getResources().getColor(R.color.common_btn_and_action_bar));
                        mTagTv.setBackgroundResource(R.drawable.bg_shape_tag_filter);

                        Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_device_list_pull_down_select);
                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                        mTagTv.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 5.0F));
                        mTagTv.setCompoundDrawables(null, null, topDrawable, null);
                    }
                    requestFirstPage();
                }
            });
        }
    }

    private void showTagPopup(List<TagInfo> list) {
        // Opening the tag popup closes the alarm popup, whose dismiss listener applies the alarm
        // selection and reloads page 1.
        if (alarmTypePopup != null && alarmTypePopup.isShowing()) {
            alarmTypePopup.dismiss();
        }
        // A non-empty list preselects those tags; the null passed from onViewClicked keeps the
        // popup's earlier selection.
        if (!CollectionUtils.isEmpty(list)) {
            tagPopup.setSelectedList(list);
        }
        // Tag names come from the activity, filled by onAlarmTypesSuccess.
        tagPopup.setData(mActivity.tags);
        tagPopup.showAsDropDown(mTopLl, 0, DensityUtils.dp2px(mActivity, 1.0F));
        if (tagPopup.getSelectedList() != null && tagPopup.getSelectedList().size() > 0) {
            Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_device_list_pull_up_select);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mTagTv.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 5.0F));
            mTagTv.setCompoundDrawables(null, null, topDrawable, null);
        } else {
            Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_device_list_pull_up);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mTagTv.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 5.0F));
            mTagTv.setCompoundDrawables(null, null, topDrawable, null);
        }
    }

    //轨迹list有数据
    @Override
    public void getDeviceTrailListSuccess(String action, Object data) {
        // A response of any other type is ignored. In refresh mode the page replaces the adapter's
        // rows, and in load-more mode it is appended below the rows already shown.
        if (data != null && data instanceof DeviceTrailListResponse) {
            DeviceTrailListResponse info = (DeviceTrailListResponse) data;
            if (!isRefreshing) {
                mDevicesSt.setLoadingMore(false);
                adapter.appendItems(info.getList());
            } else {
                mDevicesSt.setRefreshing(false);
                adapter.setItems(info.getList());
            }
        }
    }

    //轨迹list出错
    @Override
    public void getDeviceTrailListError(String action) {
        // Error, empty data and network failure all stop the indicator for the current mode
        // and keep the list as shown; a failed load-more steps pageIndex back.
        if (isRefreshing) {
            mDevicesSt.setRefreshing(false);
        } else {
            mDevicesSt.setLoadingMore(false);
            // Example: a pull-up moved pageIndex from 2 to 3; this failure sets it back to 2, so
            // the next pull-up asks for page 3 again.
            pageIndex--;
        }
    }

    //轨迹list的数据为空
    @Override
    public void getDeviceTrailListDataNull(String action) {
        // Handled the same way as getDeviceTrailListError.
        if (isRefreshing) {
            mDevicesSt.setRefreshing(false);
        } else {
            mDevicesSt.setLoadingMore(false);
            pageIndex--;
        }
    }

    @Override
    public void onNetError(String action) {
        // The base class's onNetError runs first; the indicator and pageIndex are then restored as
        // for a trail error.
        super.onNetError(action);
        if (isRefreshing) {
            mDevicesSt.setRefreshing(false);
        } else {
            mDevicesSt.setLoadingMore(false);
            pageIndex--;
        }
    }

    //标签列表请求成功
    @Override
    public void onAlarmTypesSuccess(String action, Object data) {
        // Only an ArrayList is accepted. It is stored on the activity, where showTagPopup reads it
        // as tags.
        if (data != null && data instanceof ArrayList) {
            List list = (List) data;
            mActivity.tags = list;
        }
    }

    //标签列表请求失败
    @Override
    public void onAlarmTypesError(String action) {
        // Failure and empty data show the same message, and tags keeps its previous value.
        ToastUtils.show(mActivity, "用户标签列表请求失败", 0);
    }

    //标签列表的数据为空
    @Override
    public void onAlarmTypesDataNull(String action) {
        ToastUtils.show(mActivity, "用户标签列表请求失败", 0);
    }

    //报警列表请求成功
    @Override
    public void getAlarmTypeInfoSuccess(String action, Object data) {
        // Only an ArrayList replaces the activity's alarmTypes; otherwise the earlier value stays.
        // The tag request follows in each of the three reply callbacks.
        if (data != null && data instanceof ArrayList) {
            List alarmTypes = (List) data;
            mActivity.alarmTypes = alarmTypes;
        }
        requestAlarmTypes();
    }

    //报警列表请求失败
    @Override
    public void getAlarmTypeInfoError(String action) {
        // The tag request is still made when alarm types fail, so the tag popup can be filled on
        // its own.
        requestAlarmTypes();
        ToastUtils.show(mActivity, "报警类型请求失败", 0);
    }

    //报警列表的数据为空
    @Override
    public void getAlarmTypeInfoDataNull(String action) {
        requestAlarmTypes();
        ToastUtils.show(mActivity, "报警类型请求失败", 0);
    }

    @Override
    public void onNameChosen(String inputName) {

        // A search result picks one tag and replaces every other filter: the travel and park looks
        // and travelFilter are cleared, the alarm selection and alarmTypeIds are emptied, and the
        // tag popup is preselected with that single tag.
        mTravelSplitIv.setVisibility(View.GONE);
        mTravelTv.setTextColor(getResources().getColor(R.color.common_title_text));

        mParkSplitIv.setVisibility(View.GONE);
        mParkTv.setTextColor(getResources().getColor(R.color.common_title_text));
        travelFilter = "";

        mAlarmTv.setTextColor(getResources().getColor(R.color.common_title_text));
        alarmTypePopup.setSelectedList(null);
        alarmTypeIds = "";

        TagInfo info = new TagInfo();
        // inputName must be a decimal integer string, because Integer.valueOf parses it into the
        // tag ID; the same text then becomes tagIds, so "12" selects tag 12 and sends tagIds "12".
        info.setTagId(Integer.valueOf(inputName));
        List<TagInfo> l = new ArrayList<TagInfo>();
        l.add(info);
        tagPopup.setSelectedList(l);
        mTagTv.setTextColor(getResources().getColor(R.color.common_btn_and_action_bar));

        mTagSplitIv.setVisibility(View.VISIBLE);
        tagIds = inputName;
        requestFirstPage();
    }

    @Override
    public void onNameEdited(String s) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; this fragment adds no back handling of its own.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the ButterKnife views and detaches the three presenters, which onCreate created
        // with this fragment as their view.
        unbinder.unbind();
        trailPresenter.detachView();
        alarmTypePresenter.detachView();
        tagListPresenter.detachView();
    }
}
