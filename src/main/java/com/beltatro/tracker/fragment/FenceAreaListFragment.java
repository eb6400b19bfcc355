/*
 * Shows the paged list of area fences for one device number. The swipe layout's refresh and
 * load-more callbacks set the refreshing flag and the page number. requestFenceList then sends
 * these, with the current user, to the list presenter. Its callbacks replace or append to
 * fenceList depending on that flag, and the same flag tells each callback which spinner to stop; a
 * failed load-more steps currentPage back. Item taps and the action bar's right button open
 * FenceDetailFragment, and a successful deleteFence reloads from page 1.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.FenceInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.DeleteFenceContract;
import com.beltatro.tracker.http.contract.GetFenceAreaListC;
import com.beltatro.tracker.http.presenter2.DeleteFencePresenter;
import com.beltatro.tracker.http.presenter2.FenceAreaListPresenter;
import com.beltatro.tracker.http.request.DeleteFenceRequest;
import com.beltatro.tracker.http.response.GetFenceListResponse;
import com.beltatro.tracker.fragment.adapter.ClickableAdapter;
import com.beltatro.tracker.fragment.adapter.FenceAreaListAdapter;
import com.beltatro.tracker.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 电子围栏(区域报警)列表
 */
public class FenceAreaListFragment extends BaseFragment implements GetFenceAreaListC.GetFenceAreaListView, DeleteFenceContract.DeleteFenceView {

    /**
     * Filled by FenceAreaListFragment_ViewBinding when ButterKnife.bind runs in onCreateView and
     * set back to null by unbind, so these views are only usable between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mDetailListRv;
    @BindView(R.id.fence_area_list_st)
    SwipeToLoadLayout mDetailListSt;
    Unbinder unbinder;
    /**
     * 列表适配器
     */
    private FenceAreaListAdapter adapter;
    /**
     * 获取围栏列表的presenter
     */
    private GetFenceAreaListC.GetFenceAreaListModel fenceListPresenter;
    /**
     * 删除围栏的模式层接口
     */
    private DeleteFenceContract.DeleteFenceModel deletePresenter;
    /**
     * 标志位，区分刷新和加载更多
     */
    private boolean refreshing;
    /**
     * 页面size
     */
    private final int pageSize = 10;
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 围栏列表
     */
    private List<FenceInfo> fenceList;
    /**
     * 请求的设备号
     */
    private String deviceNum;

    private FenceInfo fenceInfo;

    public FenceAreaListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the device number under the same key that onCreate reads; a fragment created without
     * arguments keeps deviceNum null.
     */
    public static FenceAreaListFragment newInstance(String deviceNum) {
        FenceAreaListFragment fragment = new FenceAreaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_of_device_num", deviceNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceNum = getArguments().getString("key_of_device_num");
        }
        // Both presenters take this fragment as their view and are detached in onDestroyView.
        fenceListPresenter = new FenceAreaListPresenter(this);
        deletePresenter = new DeleteFencePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before super.onCreateView and ButterKnife.bind, so mMainView already holds the
        // layout when both use it.
        mMainView = inflater.inflate(R.layout.fragment_fence_area_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        // Must come after bind, because initRecyclerView uses the bound views.
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mDetailListRv.setLayoutManager(layoutManager);
        adapter = new FenceAreaListAdapter(this);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes fenceList directly. This works because the adapter is handed this same
                // list in onSuccess.
                FenceInfo fenceInfo = fenceList.get(position);
                mActivity.showFragment(FenceDetailFragment.newInstance(deviceNum, fenceInfo, FenceDetailFragment.TYPE_AREA), "FenceDetailFragment", true);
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
                refreshData();
            }
        });
    }

    @Override
    public void initData() {
        setupActionBar();
        // No request is sent here: requestFenceList is only reached through refreshData or
        // loadMore, so the first load depends on the refresh listener set in initRecyclerView.
        refreshing = true;
        mDetailListSt.setRefreshing(true);
    }

    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_area_fence);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新
     */
    private void refreshData() {
        refreshing = true;
        // Going back to page 1 with refreshing set makes onSuccess replace the list instead of
        // appending to it.
        currentPage = 1;
        requestFenceList();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        refreshing = false;
        // The page is advanced before the request and the error callbacks undo it. For example, a
        // failed load of page 3 puts currentPage back to 2, so the next load-more asks for page 3
        // again.
        currentPage++;
        requestFenceList();
    }

    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                // Passes no FenceInfo, unlike the item click, which passes the tapped fence.
                mActivity.showFragment(FenceDetailFragment.newInstance(deviceNum, null, FenceDetailFragment.TYPE_AREA), "FenceDetailFragment", true);
                break;
            default:
                break;
        }
    }


    /**
     * 发起获取围栏列表的请求
     */
    private void requestFenceList() {
        // Sends the fixed page size of 10 and the current page number along with the device number
        // and the user.
        fenceListPresenter.getFenceAreaList(deviceNum, AppConfig.currentUser, pageSize, currentPage);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        if (data != null && data instanceof GetFenceListResponse) {
            GetFenceListResponse response = (GetFenceListResponse) data;
            List<FenceInfo> list = response.getList();
            // The flag chooses which spinner to stop and whether this page replaces or extends
            // fenceList. A null list still stops the spinner but leaves the shown data unchanged.
            if (refreshing) {
                mDetailListSt.setRefreshing(false);
                if (list != null) {
                    if (fenceList == null) {
                        fenceList = new ArrayList<>();
                    }
                    // Clearing and refilling keeps the same list instance that the adapter and the
                    // item click handler read.
                    fenceList.clear();
                    fenceList.addAll(list);
                    adapter.setFences(fenceList);
                }
            } else {
                mDetailListSt.setLoadingMore(false);
                if (list != null) {
                    if (fenceList == null) {
                        fenceList = new ArrayList<>();
                    }
                    fenceList.addAll(list);
                    adapter.setFences(fenceList);
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(mActivity, msg);
        // Only load-more rolls currentPage back, because a refresh request was already for page 1.
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            currentPage--;
        }
    }

    @Override
    public void onDataNull(String msg) {
        ToastUtils.show(mActivity, msg);
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            currentPage--;
        }
    }

    @Override
    public void onNetError(String msg) {
        // Leaves showing the message to the base class instead of toasting here, then resets the
        // spinner and the page the same way as onError.
        super.onNetError(msg);
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            currentPage--;
        }
    }

    /**
     * 删除一个围栏
     *
     * @param fenceId 需要删除的围栏的id
     */
    public void deleteFence(int fenceId) {
        // The request carries the current user, the fence id, and the device number as its serial
        // number.
        DeleteFenceRequest request = new DeleteFenceRequest();
        request.setUser(AppConfig.currentUser);
        request.setId(fenceId);
        request.setSerialNo(deviceNum);
        deletePresenter.deleteFence(request);
    }

    @Override
    public void deleteFenceSuccess(String tag, Object data) {
        // Reloads from page 1 in refresh mode, replacing the list.
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, this restarts the refresh spinner in the same
            // way initData does.
            mDetailListSt.setRefreshing(true);
        }
    }

    @Override
    public void deleteFenceError(String msg) {
        // A failed delete only shows the message; the list stays as it was.
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void deleteFenceDataNull(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false means this fragment does not consume the back press.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenters are detached after unbinding; they were created in onCreate with this
        // fragment as their view.
        unbinder.unbind();
        fenceListPresenter.detachView();
        deletePresenter.detachView();

    }
}
