/*
 * Builds the home screen: a four-page pager with a matching tab bar for tracking, statistics,
 * messages and the user page. On creation it sends four presenter requests, and only the user-info
 * reply (success, error or empty) builds the pager, so no page exists until that reply arrives. A
 * successful reply may first replace the stored map type, so the tracking page opens with that
 * type. Color, alarm-type and car-brand lists are turned into JSON and written to preferences only
 * when they differ from what is stored. A broadcast receiver is given HomeHandler, which forwards
 * a device number to the tracking page; the message page is given this fragment as its
 * IntValueCallback and drives the badge on the third tab through onIndexChosen.
 */
package com.beltatro.tracker.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.tracker.R;
import com.beltatro.tracker.activity.adapter.HomePagerAdapter;
import com.beltatro.tracker.bean.UserInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.GetAlarmTypeInfoC;
import com.beltatro.tracker.http.contract.GetCarBrandInfoC;
import com.beltatro.tracker.http.contract.GetColorInfoC;
import com.beltatro.tracker.http.contract.UserInfoContract;
import com.beltatro.tracker.http.presenter2.CarBrandPresenter;
import com.beltatro.tracker.http.presenter2.ColorInfoPresenter;
import com.beltatro.tracker.http.presenter2.GetAlarmTypeInfoPresenterImpl;
import com.beltatro.tracker.http.presenter2.GetUserInfoPresenter;
import com.beltatro.tracker.impl.IntValueCallback;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.receiver.HomeFragmentReceiver;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.widget.CustomerViewPager;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements
        GetAlarmTypeInfoC.GetAlarmTypeInfoView, GetCarBrandInfoC.GetCarBrandInfoView,
        GetColorInfoC.GetColorInfoView, UserInfoContract.View2, IntValueCallback
{
    /**
     * Created in onCreate by registerDeviceReceiver and unregistered in onDestroyView; the null
     * check in unregisterDeviceReceiver covers a receiver that was never created.
     */
    private HomeFragmentReceiver receiver;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance()
    {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public HomeFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        trackerPresenter = new GetUserInfoPresenter(this);
        colorPresenter = new ColorInfoPresenter(this);
        carBrandPresenter = new CarBrandPresenter(this);
        alarmTypePresenter = new GetAlarmTypeInfoPresenterImpl(this);
        // The handler has to exist before registerDeviceReceiver runs on the next line, because
        // the receiver is built with it; in the other order the receiver would get a null handler.
        handler = new HomeHandler(this);
        registerDeviceReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        mMainView = inflater.inflate(R.layout.fragment_home, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        // initData runs before initView, which is empty; the pager and tabs are built later, in
        // the user-info callbacks, not here.
        initData();
        initView();
        return mMainView;
    }

    @Override
    public void initView()
    {
    }

    @Override
    public void initData()
    {
        // Falls back to DEFAULT_MAP_TYPE when nothing is stored. lastMapType is set equal so that
        // the first selection of tab 0 does not rebuild the tracking page.
        mapType = PreferenceHelper.getInt(mActivity,
                PreferenceHelper.KEY_MAP_TYPE, DEFAULT_MAP_TYPE);
        lastMapType = mapType;
        requestHomeData();

    }

    private void setupTabLayout()
    {
        // Called only from setupViewPager, after fragments, pagerAdapter and viewPager exist,
        // because selecting a tab runs tabSelectedListener, which uses all three.
        tabLayout = mMainView.findViewById(R.id.home_tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The listener is attached before the tabs are added so that the selections made while
        // building reach it.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        addTabItems();
        tabLayout.getTabAt(0).select();
    }

    private void addTabItems()
    {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // tabIcons is indexed with the same i, so tabTitles and tabIcons must have the same length
        // and order; a shorter tabIcons throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabTitles.length; i++) {
            View iconLayout = inflater.inflate(R.layout
                    .layout_tab_item, null);
            TextView title = iconLayout.findViewById(R.id
                    .tab_item_text);

            title.setText(tabTitles[i]);
            ImageView icon = iconLayout.findViewById(R.id
                    .tab_item_icon);
            icon.setBackgroundResource(tabIcons[i]);

            // the third tab carries the unread message badge
            if (i == 2) {
                badgeView = iconLayout.findViewById(R.id
                        .tab_item_badge);
            }

            tabLayout.addTab(tabLayout.newTab().setCustomView
                    (iconLayout));
        }
    }

    private void setupViewPager()
    {
        viewPager = mMainView.findViewById(R.id
                .home_view_pager);
        // With a limit of 4 and four pages, every page stays created while other pages are shown,
        // so the current page can be fetched from the adapter at any time.
        viewPager.setOffscreenPageLimit(tabIcons.length);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setNoScroll(true);
        // List order must match the tabs: index 0 has to be a DeviceTrackingFragment, because
        // HomeHandler casts page 0 to that type and tabSelectedListener replaces index 0.
        fragments = new ArrayList<>();
        fragments.add(DeviceTrackingFragment.newInstance("DeviceTrackingFragment",mapType,-1,null));
        fragments.add(StatisticalFormsFragment.newInstance
                ("StatisticalFormsFragment"));
        fragments.add(MessageGeneralListFragment.newInstance
                ("MessageGeneralListFragment", this));
        fragments.add(MySelfFragment.newInstance("MySelfFragment"));
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        setupTabLayout();
    }

    private void requestHomeData()
    {
        trackerPresenter.getUserInfo(AppConfig.currentUser);
        colorPresenter.getColorInfo();
        alarmTypePresenter.getAlarmTypeInfo();
        carBrandPresenter.getCarBrandInfo();
    }

    @Override
    public void getAlarmTypeInfoSuccess(String rspCod, Object data)
    {
        // Only an ArrayList payload is stored; any other type, or null, is dropped with no effect
        // on what is already saved.
        if (data != null && data instanceof ArrayList) {
            List response = (List) data;
            Gson gson = new Gson();
            String json = gson.toJson(response);
            saveIfChanged(PreferenceHelper.KEY_ALARM_TYPE_LIST, json);
        }
    }

    @Override
    public void onCarBrandInfo(String rspCod, Object data)
    {
        if (data != null && data instanceof ArrayList) {
            List response = (List) data;
            // Car brands are also kept in mActivity.carBrandList, not only in preferences.
            mActivity.carBrandList = response;
            Gson gson = new Gson();
            String json = gson.toJson(response);
            saveIfChanged(PreferenceHelper.KEY_BRAND_LIST, json);
        }
    }

    /**
     * The error and empty callbacks do nothing, so the lists saved by an earlier run stay in
     * preferences.
     */
    @Override
    public void getAlarmTypeInfoError(String rspMsg)
    {

    }

    @Override
    public void getAlarmTypeInfoDataNull(String rspMsg)
    {

    }

    @Override
    public void onCarBrandError(String rspMsg)
    {

    }

    @Override
    public void onColorInfo(String rspCod, Object data)
    {
        if (data != null && data instanceof ArrayList) {
            List response = (List) data;
            Gson gson = new Gson();
            String json = gson.toJson(response);
            saveIfChanged(PreferenceHelper.KEY_COLOR_LIST, json);
        }
    }

    private void saveIfChanged(String key, String value)
    {
        // Reads the stored value with "" as default and writes only on a difference. For example,
        // stored "[]" and new "[]" cause no write, while stored "" and new "[]" write "[]".
        String saveValue = PreferenceHelper.getString(mActivity, key, "");
        if (!saveValue.equals(value)) {
            PreferenceHelper.putString(mActivity, key, value);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // The pager may not exist yet if the user-info reply has not arrived, so the call is
        // forwarded only once both pager and adapter are set.
        if (viewPager != null && pagerAdapter != null) {
            int position = viewPager.getCurrentItem();
            // Only the page now shown receives the hidden state; the other pages are not told.
            pagerAdapter.getFragment(position).onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    private void registerDeviceReceiver()
    {
        receiver = new HomeFragmentReceiver(handler);
        IntentFilter filter = new IntentFilter();
        // Only this action is delivered to the receiver.
        filter.addAction(
                "tracker_action_device_track");
        mActivity.registerReceiver(receiver, filter);
    }

    private void unregisterDeviceReceiver()
    {
        if (receiver != null) {
            mActivity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unregisterDeviceReceiver();
    }

    @Override
    public void onIndexChosen(int index)
    {
        // badgeView stays null until addTabItems has built the third tab, so counts arriving
        // earlier are ignored.
        if (badgeView != null) {
            // For example, 5 shows "5", 150 shows "99+", and 0 hides the badge; a negative count
            // leaves the badge as it was.
            if (index > 0 && index < 100) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(index + "");
            } else if (index == 0) {
                badgeView.setVisibility(View.GONE);
            } else if (index >= 100) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText("99+");
            }
        }
    }

    @Override
    public void getUserInfoSuccess(String rspCode, Object response)
    {
        if (response!= null && response instanceof UserInfo) {
             mActivity.userInfo = (UserInfo) response;
            // map types 3 and 4 leave the stored map type unchanged
            if(mActivity.userInfo.getMapType()==MapNavigationHelper.TENGXUN_MAP_TYPE||mActivity.userInfo.getMapType()==MapNavigationHelper.CUSTOMER_MAP_TYPE){
            }else {

                // Any other map type is adopted as both mapType and lastMapType and saved, so the
                // tracking page is built with it and the first tab selection does not rebuild it.
                mapType = mActivity.userInfo.getMapType();
                lastMapType = mapType;
                PreferenceHelper.putInt(mActivity, PreferenceHelper.KEY_MAP_TYPE,
                        mActivity.userInfo.getMapType());
            }
        }
        // Each of the three user-info callbacks ends by building the pager; nothing else calls
        // setupViewPager.
        setupViewPager();
    }

    @Override
    public void getUserInfoError(String errorMsg)
    {
        // On failure the pager is still built, using the map type read from preferences in
        // initData.
        setupViewPager();
    }

    @Override
    public void getUserInfoDataNull(String msg)
    {
        setupViewPager();
    }

    /**
     * Holds the fragment weakly so that a queued message does not keep a destroyed fragment in
     * memory; messages are dropped once it has been collected.
     */
    static class HomeHandler extends Handler
    {

        WeakReference<HomeFragment> fragmentRef;

        HomeHandler(HomeFragment fragment)
        {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            if (fragmentRef != null) {
                HomeFragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        // The device number arrives in the message's data bundle under this key.
                        String vehicle_num =
                                msg.getData().getString("key_of_device_num");
                        if (fragment.viewPager != null && fragment
                                .pagerAdapter != null) {
                            int index = fragment.viewPager.getCurrentItem();
                            // Already on the tracking page, so the device is passed straight to
                            // it.
                            if (index == 0) {
                                DeviceTrackingFragment f =
                                        (DeviceTrackingFragment) fragment
                                                .pagerAdapter.getFragment(index);
                                f.trackDevice(vehicle_num);
                            } else {
                                // Switches to page 0 without animation first, so getCurrentItem on
                                // the next lines returns 0 and the page fetched is the tracking
                                // page.
                                fragment.viewPager.setCurrentItem(0, false);
                                DeviceTrackingFragment f =
                                        (DeviceTrackingFragment) fragment
                                                .pagerAdapter.getFragment(fragment
                                                .viewPager
                                                .getCurrentItem());
                                f.trackDevice(vehicle_num);
                            }
                        }
                        break;
                }
            }
        }
    }

    ;

    /**
     * Map type used whenever preferences hold none under KEY_MAP_TYPE.
     */
    public static final int DEFAULT_MAP_TYPE = 1;

    private GetAlarmTypeInfoC.GetAlarmTypeInfoContractPresenter
            alarmTypePresenter;
    private GetCarBrandInfoC.GetCarBrandInfoContractPresenter carBrandPresenter;
    private GetColorInfoC.GetColorInfoContractPresenter colorPresenter;
    private GetUserInfoPresenter trackerPresenter;

    private CustomerViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private HomePagerAdapter pagerAdapter;
    private HomeHandler handler;
    private TabLayout tabLayout;

    private TextView badgeView;

    /**
     * String resource ids for the tab labels, in the same order as the pages in fragments.
     */
    private Integer[] tabTitles = new Integer[]{R.string.str_home_main,
            R.string.str_home_form, R.string.str_home_message, R.string
            .str_home_user};
    private Integer[] tabIcons = new Integer[]{R.drawable
            .btn_home_tab_tracker, R.drawable.btn_home_tab_count, R.drawable
            .btn_home_tab_message, R.drawable.btn_home_tab_my_self};
    private int mapType;
    private int lastMapType;

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout
            .OnTabSelectedListener()
    {
        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            // The map type is read again from preferences on every tab selection, because other
            // screens may change it while this fragment is alive.
            mapType = PreferenceHelper.getInt(mActivity, PreferenceHelper
                    .KEY_MAP_TYPE, DEFAULT_MAP_TYPE);
            // rebuild the tracking page when the map type has changed
            if (tab.getPosition() == 0 && mapType != lastMapType) {
                // The old tracking page is replaced at index 0 and the full list is passed back to
                // the adapter so the pager shows a page built with the new map type.
                fragments.remove(0);
                fragments.add(0, DeviceTrackingFragment.newInstance("DeviceTrackingFragment",mapType,-1,null));
                pagerAdapter.setFragments(fragments);
                lastMapType = mapType;
            }
            // Moves the pager without animation to match the tab that was tapped.
            viewPager.setCurrentItem(tab.getPosition(), false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab)
        {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab)
        {

        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager
            .OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Keeps the tab bar in step with the pager when the page changes by code, for example
            // when HomeHandler switches to page 0.
            tabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    };
}
