/*
 * Shows a device's electronic fences in a paged list with pull-to-refresh and load-more, and lets
 * the user open, add, draw or delete a fence. Refresh and load-more both go through requestList
 * with the current page index, and the refreshing flag tells the shared reply callbacks whether to
 * replace or append the list and which indicator to stop. A failed or empty load-more steps the
 * page index back so the same page is asked for next time. A confirmed delete sends a request and
 * reloads from page one on success.
 */
package com.beltatro.tracker.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.FenceInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.adapter.ClickableAdapter;
import com.beltatro.tracker.fragment.adapter.FenceElectronicListAdapter;
import com.beltatro.tracker.http.contract.DeleteFenceContract;
import com.beltatro.tracker.http.contract.GetFenceElectronicListC;
import com.beltatro.tracker.http.presenter2.DeleteFencePresenter;
import com.beltatro.tracker.http.presenter2.FenceElectronicListPresenter;
import com.beltatro.tracker.http.request.DeleteFenceRequest;
import com.beltatro.tracker.http.response.GetFenceListResponse;
import com.beltatro.tracker.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子围栏
 */

public class FenceElectronicListFragment extends BaseFragment implements GetFenceElectronicListC.FenceListView, DeleteFenceContract.DeleteFenceView {

    @BindView(R.id.fence_electronic_list_st)
    SwipeToLoadLayout mDetailListSt;

    @BindView(R.id.swipe_target)
    RecyclerView mDetailListRv;

    Unbinder unbinder;

    private FenceElectronicListAdapter adapter;
    private GetFenceElectronicListC.FenceListModel fencePresenter;
    private DeleteFenceContract.DeleteFenceModel deletePresenter;

    /**
     * Items shown in the adapter; null until the first reply with a list, then reused and passed
     * to the adapter again after each change. Item clicks read from it by position.
     */
    private List<FenceInfo> fences;

    private String deviceNum;

    /**
     * Page size sent with each request; pageIndex is 1-based and reset to 1 by refresh.
     */
    private final int pageSize = 10;
    private int pageIndex = 1;


    /**
     * The device serial number travels in the arguments bundle and is read back in onCreate.
     */
    public static FenceElectronicListFragment newInstance(String serialNo) {
        FenceElectronicListFragment fragment = new FenceElectronicListFragment();
        Bundle args = new Bundle();
        args.putString("key_of_device_num", serialNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceNum = getArguments().getString("key_of_device_num");
        }
        fencePresenter = new FenceElectronicListPresenter(this);
        deletePresenter = new DeleteFencePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_fence_electronic_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mDetailListRv.setLayoutManager(linearLayoutManager);

        adapter = new FenceElectronicListAdapter(this);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is used as an index into fences, the list last handed to the adapter.
                FenceInfo fenceInfo = fences.get(position);
                mActivity.showFragment(FenceDetailFragment.newInstance(deviceNum, fenceInfo, FenceDetailFragment.TYPE_ELECTRONIC), "FenceDetailFragment", true);
            }
        });
        mDetailListRv.setAdapter(adapter);

        mDetailListSt.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mDetailListSt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * The flag is set before the indicator so the reply to this first load is treated as a refresh
     * and replaces the list.
     */
    @Override
    public void initData() {
        setupActionBar();
        refreshing = true;
        mDetailListSt.setRefreshing(true);
    }

    /**
     * 初始化actionBar的标题和右侧按钮
     */
    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_electric_fence);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
    }

    private void refresh() {
        refreshing = true;
        pageIndex = 1;
        requestList();

    }

    /**
     * True for a refresh, false for load-more; set before each request and read when a reply
     * arrives, so a reply is handled as the type of the last request made.
     */
    private boolean refreshing;

    /**
     * Example: after page 1 succeeds, load-more asks for page 2; if page 2 fails, the error
     * callback sets the index back to 1.
     */
    private void loadMore() {
        refreshing = false;
        pageIndex++;
        requestList();
    }

    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                // The right button opens the detail page with no fence, for adding one.
                mActivity.showFragment(FenceDetailFragment.newInstance(deviceNum, null, FenceDetailFragment.TYPE_ELECTRONIC), "FenceDetailFragment", true);
                break;
        }
    }

    private void requestList() {
        fencePresenter.getFenceList(deviceNum, AppConfig.currentUser, pageSize, pageIndex);
    }

    /**
     * Replies of other types are ignored, and a null list leaves the shown items as they were
     * while still stopping the indicator. A refresh clears and refills the same list; load-more
     * appends to it.
     */
    @Override
    public void onSuccess(String msg, Object object) {
        if (object != null && object instanceof GetFenceListResponse) {
            GetFenceListResponse response = (GetFenceListResponse) object;
            List<FenceInfo> lists = response.getList();
            if (refreshing) {
                mDetailListSt.setRefreshing(false);
                if (lists != null) {
                    if (fences == null) {
                        fences = new ArrayList<>();
                    }
                    fences.clear();
                    fences.addAll(lists);
                    adapter.setFences(fences);
                }
            } else {
                mDetailListSt.setLoadingMore(false);
                if (lists != null) {
                    if (fences == null) {
                        fences = new ArrayList<>();
                    }
                    fences.addAll(lists);
                    adapter.setFences(fences);
                }
            }
        }
    }

    /**
     * An empty page undoes load-more's page step so the next load-more asks for the same page
     * again; a refresh only stops its indicator.
     */
    @Override
    public void onDataNull(String msg) {
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            pageIndex--;
        }
    }

    @Override
    public void onError(String msg) {
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            pageIndex--;
        }
    }

    /**
     * Same handling as onError, after the base class's own network-error handling.
     */
    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            pageIndex--;
        }
    }

    /**
     * Shows a confirmation dialog; only the positive button sends the delete for this fence id,
     * the current user and the device.
     */
    public void confirmDelete(final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.str_alert_dialog_title);
        builder.setMessage(R.string.str_del_area_fence);
        builder.setPositiveButton(R.string.str_enter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeleteFenceRequest request = new DeleteFenceRequest();
                request.setUser(AppConfig.currentUser);
                request.setId(id);
                request.setSerialNo(deviceNum);
                deletePresenter.deleteFence(request);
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

    @Override
    public void deleteFenceSuccess(String msg, Object object) {
        // Reloads the list from the first page.
        refresh();
    }

    @Override
    public void deleteFenceError(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void deleteFenceDataNull(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    /**
     * With a null callback, the draw page sends the change request itself when submitted.
     */
    public void openDrawPage(FenceInfo fenceInfo) {
        mActivity.showFragment(FenceElectronicDrawFragment.newInstance(fenceInfo, null,deviceNum), "FenceElectronicDrawFragment", true);
    }

    /**
     * Each time the fragment is shown again, the refresh indicator is turned on again.
     */
    @Override
    public void onHiddenChanged(boolean isSupportHidden) {
        super.onHiddenChanged(isSupportHidden);
        if (!isSupportHidden) {
            mDetailListSt.setRefreshing(true);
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

    /**
     * Unbinds the views, then detaches both presenters from this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        fencePresenter.detachView();
        deletePresenter.detachView();
    }
}
