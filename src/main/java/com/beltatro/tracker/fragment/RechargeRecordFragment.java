/*
 * Shows the current user's recharge records as a paged list, with pull-to-refresh and load-more.
 * onCreate creates the presenter with this fragment as its view. onCreateView inflates and binds
 * the layout, wires the list and asks for page 1. Each swipe listener sets refreshing and
 * pageIndex before calling requestRecords. The presenter's callbacks read that same flag to decide
 * whether to replace or append rows and which indicator to stop. A failed load-more steps
 * pageIndex back by one, so the next attempt asks for the same page again.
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
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.adapter.ClickableAdapter;
import com.beltatro.tracker.fragment.adapter.RechargeRecordListAdapter;
import com.beltatro.tracker.http.contract.GetRechargeRecordC;
import com.beltatro.tracker.http.presenter2.RechargeRecordPresenter;
import com.beltatro.tracker.http.response.RechargeRecordResponse;
import com.beltatro.tracker.util2.ToastUtils;

public class RechargeRecordFragment extends BaseFragment implements GetRechargeRecordC.View2{
  /**
   * Number of records asked for per page; sent as the page size on every loadRechargeRecord call.
   */
  public static final int PAGE_SIZE = 10;

  private final static String TAG = RechargeRecordFragment.class.getSimpleName();

  @BindView(R.id.record_list_st)
  SwipeToLoadLayout mRecordListSt;
  @BindView(R.id.swipe_target)
  RecyclerView mRecordRv;

  private Unbinder unbinder;

  /**
   * True while the pending request is a first-page load (the initial load or a pull-to-refresh),
   * false for load-more; onSuccess, onError and onNetError all branch on it.
   */
  private boolean refreshing;
  private RechargeRecordListAdapter adapter;
  private RechargeRecordPresenter presenter;
  /**
   * Page number of the latest request, starting at 1. Example: with pages 1 and 2 shown, load-more
   * raises it to 3; if that request fails, onError drops it back to 2, so the next load-more again
   * asks for page 3.
   */
  private int pageIndex;

  public RechargeRecordFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate, before onCreateView, so the presenter already exists when initData
    // sends the first request.
    presenter = new RechargeRecordPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout must be inflated into mMainView before ButterKnife.bind, because the bind call
    // looks up the bound views inside mMainView.
    mMainView = inflater.inflate(R.layout.fragment_recharge_record, container, false);
    super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, mMainView);
    // initView has to run before initData, because initRecordList creates the adapter that the
    // first response is written into.
    initView();
    initData();

    return mMainView;
  }

  public static RechargeRecordFragment newInstance() {
    Bundle args = new Bundle();
    RechargeRecordFragment fragment = new RechargeRecordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void initView() {
    initRecordList();
  }

  private void initRecordList(){
    LinearLayoutManager lm = new LinearLayoutManager(mActivity);
    mRecordRv.setLayoutManager(lm);
    adapter = new RechargeRecordListAdapter(this);
    adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {

      }
    });
    mRecordRv.setAdapter(adapter);
    mRecordListSt.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshing = true;
        // A refresh always restarts from page 1, whatever page load-more had reached.
        pageIndex = 1;
        requestRecords();
      }
    });
    mRecordListSt.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        refreshing = false;
        // pageIndex is raised before the request, so requestRecords sends the next page number.
        pageIndex++;
        requestRecords();
      }
    });
  }

  private void requestRecords(){
    // AppConfig.currentUser is read at the moment of each request, not stored by this fragment.
    presenter.loadRechargeRecord(AppConfig.currentUser,PAGE_SIZE,pageIndex);
  }

  @Override
  public void initData() {
    // The first load counts as a refresh, so onSuccess replaces the list and stops the refresh
    // indicator.
    refreshing = true;
    setupActionBar();
    pageIndex = 1;
    requestRecords();
  }

  private void setupActionBar() {
    mActionBarTitleTV.setText("会员购买记录");
    mBackBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mActivity.onBackPressed();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    presenter.detachView();
  }

  /**
   * 加载到会员购买记录
   *
   * @param msg  返回信息
   * @param data 会员购买记录
   */
  @Override
  public void onSuccess(String msg, Object data) {

    // Only a RechargeRecordResponse is handled; for any other data the list, the indicators and
    // pageIndex stay as they are.
    if (null != data && data instanceof RechargeRecordResponse) {
      RechargeRecordResponse response = (RechargeRecordResponse) data;
      if (refreshing){
        mRecordListSt.setRefreshing(false);
        // A first-page result replaces every row, while a load-more result is appended below the
        // rows already shown.
        adapter.setRecords(response.getRecordList());
      }else{
        mRecordListSt.setLoadingMore(false);
        adapter.addRecords(response.getRecordList());
      }
    }
  }

  /**
   *  加载会员购买记录失败
   *
   * @param msg 失败信息
   */
  @Override
  public void onError(String msg) {
    // Whichever indicator the current request started is stopped, the same way as in
    // onNetError.
    ToastUtils.showToast(mActivity,msg);
    if (refreshing) {
      mRecordListSt.setRefreshing(false);
    } else {
      mRecordListSt.setLoadingMore(false);
      // Only load-more rolls back the page; a failed refresh leaves pageIndex at 1.
      pageIndex--;
    }
  }

  /**
   *  网络等因素，加载会员购买记录失败
   *
   * @param msg 失败信息
   */
  @Override
  public void onDataNull(String msg) {
    // An empty result is handled like an error: a toast, the active indicator stopped, and a
    // load-more page rolled back.
    onError(msg);
  }

  @Override
  public void onNetError(String msg) {
    ToastUtils.showToast(mActivity, msg);
    if (refreshing) {
      mRecordListSt.setRefreshing(false);
    } else {
      mRecordListSt.setLoadingMore(false);
      pageIndex--;
    }
  }
}
