/*
 * Shows a list of regions for the region code given to newInstance and reports which one the user
 * taps. onCreate makes a MessageListPresenter with this fragment as its view. onCreateView binds
 * the views, builds the RecyclerView and adapter, sets the title and asks the presenter for the
 * list, whose answer comes back through onSuccess, onError or onDataNull. A tapped row is marked
 * selected, and its district code and name go to the LocationCallback before FenceDetailFragment
 * is opened. onDestroyView unbinds the views and detaches the presenter.
 */
package com.beltatro.tracker.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.RegionInfo;
import com.beltatro.tracker.fragment.adapter.ClickableAdapter;
import com.beltatro.tracker.fragment.adapter.RegionListAdapter;
import com.beltatro.tracker.http.contract.MessageListContract;
import com.beltatro.tracker.http.presenter2.MessageListPresenter;
import com.beltatro.tracker.impl.LocationCallback;
import com.beltatro.tracker.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 城市列表
 */

public class CityListFragment extends BaseFragment implements MessageListContract.View2 {
    @BindView(R.id.city_list_rv)
    RecyclerView mListRv;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    private RegionListAdapter adapter;
    /**
     * Null until the first successful response, then replaced as a whole by each later one.
     */
    private List<RegionInfo> regions;
    private MessageListContract.Model presenter;
    /**
     * May be null; the click handler checks it before reporting a choice.
     */
    private LocationCallback regionSelectListener;
    private String regionCode;

    /**
     * The listener and region code go into instance fields, not into the arguments Bundle, which
     * stays empty.
     */
    public static CityListFragment newInstance(LocationCallback listener, String regionCode) {
        CityListFragment fragment = new CityListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setRegionSelectListener(listener);
        fragment.setRegionCode(regionCode);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so the presenter exists when initData starts the
        // request.
        presenter = new MessageListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be in mMainView before ButterKnife.bind, which looks up mListRv inside
        // it.
        mMainView = inflater.inflate(R.layout.fragment_city_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        // initView has to run first because it creates the adapter that onSuccess later fills
        // through refreshRegionList.
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RegionListAdapter();
        mListRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The region list is replaced wholesale by onSuccess. A position at or past
                // its end is ignored rather than indexed.
                if (pos < regions.size()) {
                    // The row is marked selected before the choice is reported and the next screen
                    // is opened.
                    adapter.setSelectedPosition(pos);
                    RegionInfo regionInfo = regions.get(pos);
                    if (regionSelectListener != null) {
                        // Only the district code and name of the tapped RegionInfo are passed on.
                        regionSelectListener.onAddressChosen(regionInfo.getDistrictCode(), regionInfo.getDistrictName());
                    }
                    // The fence detail screen opens whether or not a listener was set.
                    mActivity.addFragment(FenceDetailFragment.newInstance(), "FenceDetailFragment", true);
                }
            }
        });
    }

    @Override
    public void initData() {
        setActionBarTitle();
        // Starts the request with the wait view shown. The result comes back through
        // onSuccess, onError or onDataNull.
        loadRegions();
    }

    /**
     * 设置标题
     */
    private void setActionBarTitle() {
        mActionBarTitleTV.setText(R.string.str_fence_change_region);
    }

    /**
     * 刷新列表个数据
     */
    private void refreshRegionList() {
        // The adapter gets the same list reference that onSuccess stored.
        adapter.setRegions(regions);
    }

    @OnClick(R.id.action_bar_back_btn)
    public void onViewClicked() {
        mActivity.onBackPressed();
    }

    //显示城市列表
    private void loadRegions() {
        showWaitView(true);
        presenter.getRegionList(regionCode);
    }

    @Override
    public void onSuccess(String msg, Object o) {
        // Only an ArrayList result is used, cast unchecked to List<RegionInfo>; null or any other
        // type leaves the current list as it is.
        if (o != null && o instanceof ArrayList) {
            regions = (List<RegionInfo>) o;
            refreshRegionList();
        }
    }

    @Override
    public void onError(String msg) {
        // Failures only show the presenter's message; regions and the adapter keep their previous
        // contents.
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onDataNull(String msg) {
        // An empty result is handled the same way as an error: a toast, with no change to the
        // list.
        ToastUtils.showToast(mActivity, msg);
    }

    public void setRegionSelectListener(LocationCallback regionSelectListener) {
        this.regionSelectListener = regionSelectListener;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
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
        // After this call mListRv is null, so nothing later may touch it.
        unbinder.unbind();
        presenter.detachView();
    }
}
