/*
 * Shows a list of top-level regions and lets the user drill into one of them. onCreate makes a
 * MessageListPresenter with this fragment as its view. Once the layout is bound, initData sets the
 * title and asks the presenter for the region list with the code "0", and the presenter replies
 * through onSuccess, onError or onDataNull. A tap on a row marks it selected and pushes a
 * CityListFragment for that row's district code, handing on the LocationCallback given to
 * newInstance.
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

public class ProvinceListFragment extends BaseFragment implements MessageListContract.View2 {

    @BindView(R.id.province_list_rv)
    RecyclerView mListRv;

    private MessageListContract.Model presenter;
    Unbinder unbinder;

    private List<RegionInfo> regions;

    private RegionListAdapter regionAdapter;
    private LocationCallback regionCallback;

    /**
     * The callback is kept in a field set through setRegionCallback, not in the arguments Bundle,
     * so it lives only on this instance.
     */
    public static ProvinceListFragment newInstance(LocationCallback regionCallback) {
        ProvinceListFragment provinceListFragment = new ProvinceListFragment();
        Bundle args = new Bundle();
        provinceListFragment.setArguments(args);
        provinceListFragment.setRegionCallback(regionCallback);
        return provinceListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MessageListPresenter(this);
    }

    /**
     * The layout goes into mMainView before the base onCreateView runs, then ButterKnife binds the
     * annotated fields; initView and initData come last because they use mListRv, which is null
     * until bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_province_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);

        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        initList();
    }

    private void initList() {
        mListRv.setLayoutManager(new LinearLayoutManager(mActivity));

        regionAdapter = new RegionListAdapter();
        mListRv.setAdapter(regionAdapter);
        regionAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row is handled only while its position indexes into the list last stored by
                // onSuccess, so a stale position is ignored.
                if (position < regions.size()) {
                    regionAdapter.setSelectedPosition(position);
                    RegionInfo regionInfo = regions.get(position);
                    mActivity.addFragment(CityListFragment.newInstance(regionCallback, regionInfo.getDistrictCode()), "CityListFragment", true);
                }
            }
        });
    }

    @Override
    public void initData() {
        setTitle();
        requestRegions();
    }

    private void setTitle() {
        mActionBarTitleTV.setText(R.string.str_fence_change_region);
    }

    private void refreshRegionList() {
        regionAdapter.setRegions(regions);
    }

    @OnClick({2131755553})
    public void onViewClicked() {
        mActivity.onBackPressed();
    }

    private void requestRegions() {
        showWaitView(true);

        // The reply arrives later in onSuccess, onError or onDataNull, never as a return value
        // here.
        presenter.getRegionList("0");
    }

    @Override
    public void onSuccess(String msg, Object data) {
        // Only an ArrayList payload replaces the list; null or any other type leaves the current
        // regions and the adapter untouched. The cast does not check the element type.
        if (data != null && data instanceof ArrayList) {
            regions = (List<RegionInfo>) data;
            refreshRegionList();
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(mActivity, errorMsg);
    }

    @Override
    public void onDataNull(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    public void setRegionCallback(LocationCallback callback) {
        this.regionCallback = callback;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns false for every back press, so this fragment never consumes it itself.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binding allows unbind only once and throws IllegalStateException on a
        // second call; the presenter is detached after the views are released.
        unbinder.unbind();

        presenter.detachView();
    }
}
