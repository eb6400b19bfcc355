/*
 * Lets the user search devices by keyword and pick a result, and shows saved search history when
 * no search is active. The action bar text field starts a search on the keyboard search action or
 * the right button. search sends the keyword, a page size of 10 and a page number to
 * DeviceCommandPresenterImpl, whose success and error callbacks feed showResults. The searching
 * flag decides whether the shared adapter and item clicks refer to searchResultList or
 * historyList. A chosen result moves to the front of a history of at most ten entries, which is
 * stored as JSON in preferences.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.bean.DeviceSearchInfo;
import com.beltatro.tracker.fragment.adapter.ClickableAdapter;
import com.beltatro.tracker.fragment.adapter.DeviceSearchListAdapter;
import com.beltatro.tracker.http.contract.FenceSettingContract;
import com.beltatro.tracker.http.presenter2.DeviceCommandPresenterImpl;
import com.beltatro.tracker.http.response.DeviceKeywordSearchResponse;
import com.beltatro.tracker.impl.StringActionCallback;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class DeviceSearchFragment extends BaseFragment implements FenceSettingContract.FenceSettingView {

    Unbinder unbinder;

    @BindView(R.id.device_search_clear_history_btn)
    Button mClearHistoryBtn;
    @BindView(R.id.device_search_history_tv)
    TextView mHistoryTv;
    @BindView(R.id.device_search_st)
    SwipeToLoadLayout mDeviceSearchSt;
    @BindView(R.id.swipe_target)
    RecyclerView mDeviceSearchRv;

    /**
     * Read from the arguments under the key "MANAGER". When its value is also "MANAGER", item
     * clicks report through the listener and then go back.
     */
    private String source;
    private DeviceSearchListAdapter adapter;

    private StringActionCallback listener;

    private FenceSettingContract.FenceSettingModel presenter;

    /**
     * The page to request next, starting at 1. It is reset to 1 for a new query and incremented by
     * load-more.
     */
    private int pageIndex;
    /**
     * True while the list shows search results rather than history; it selects which list the
     * clicked item positions index into.
     */
    private boolean searching;
    /**
     * Set by load-more so that showResults appends the next page instead of replacing the list.
     * showResults clears it once that page, or an empty error result, arrives.
     */
    private boolean loadingMore;
    private LinkedList<DeviceSearchInfo> historyList;
    private LinkedList<DeviceSearchInfo> searchResultList;

    /**
     * With 10 entries already stored, saving a new entry drops the oldest one first, so the size
     * stays at 10.
     */
    public final int maxHistorySize = 10;
    private final String historyKey = "sp_of_device_search_history";

    public DeviceSearchFragment() {

    }

    /**
     * Only source goes into the fragment arguments; the listener is held in a plain field.
     */
    public static DeviceSearchFragment newInstance(StringActionCallback listener, String source) {
        DeviceSearchFragment fragment = new DeviceSearchFragment();
        Bundle args = new Bundle();
        args.putString("MANAGER", source);
        fragment.setArguments(args);
        fragment.setListener(listener);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            source = getArguments().getString("MANAGER");
        }
        // The presenter receives this fragment as its view, so search responses come back through
        // the fenceSetting callbacks and onNetError below.
        presenter = new DeviceCommandPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.fragment_device_search, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow inflation. initView must also run before initData, because
        // loadHistory in initData uses the adapter that initView creates.
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        initAdapter();
        mActionBarSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a new query from page 1. Returning false
                // leaves the event unconsumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        pageIndex = 1;
                        search();
                        break;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager lm = new LinearLayoutManager(mActivity);
        mDeviceSearchRv.setLayoutManager(lm);
        adapter = new DeviceSearchListAdapter(mActivity);
        // Positions map directly into searchResultList or historyList. This works because
        // showResults and loadHistory fill the adapter from the same contents as those lists.
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DeviceSearchInfo sInfo = null;
                if (searching) {
                    sInfo = searchResultList.get(position);
                    // Selecting a search result also records it in history; picking an entry from
                    // history does not reorder it.
                    saveHistory(searchResultList.get(position));
                } else {
                    sInfo = historyList.get(position);
                }
                if (sInfo != null) {
                    if (source != null && source.equals("MANAGER")) {
                        if (sInfo.getFieldType() == 1) {
                            if (listener != null) {
                                listener.onNameChosen(sInfo.getFieldId());
                            }
                        } else {
                            listener.onNameEdited(sInfo.getFieldId());
                        }
                        mActivity.onBackPressed();
                    } else {
                        // Outside the manager case, field type 1 either reports back to a
                        // DeviceListFragment target or opens a new DeviceListFragment when the
                        // target is a MyDevicesFragment. Other field types broadcast the field id
                        // under "key_of_device_num" and then return to the main screen.
                        if (sInfo.getFieldType() == 1) {
                            if (getTargetFragment() instanceof DeviceListFragment) {
                                if (listener != null) {
                                    listener.onNameChosen(sInfo.getFieldId());
                                }
                                mActivity.onBackPressed();
                            } else if (getTargetFragment() instanceof MyDevicesFragment) {
                                mActivity.addFragment(new DeviceListFragment(), "DeviceListFragment", true);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("tracker_action_device_track");
                            intent.putExtra("key_of_device_num", sInfo.getFieldId());
                            mActivity.sendBroadcast(intent);
                            mActivity.backToMain();
                        }
                    }
                }
            }
        });
        mDeviceSearchRv.setAdapter(adapter);
        // Pull-to-refresh stays off. Load-more starts disabled, and showResults enables it only
        // after a full page.
        mDeviceSearchSt.setRefreshEnabled(false);
        mDeviceSearchSt.setLoadMoreEnabled(false);
        mDeviceSearchSt.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page and flags append mode, then searches again using the text
                // currently in the search field.
                pageIndex++;
                loadingMore = true;
                search();
            }
        });
    }

    @Override
    public void initData() {
        pageIndex = 1;
        searching = false;
        setupActionBar();
        loadHistory();
    }

    private void loadHistory() {
        searching = false;
        mHistoryTv.setVisibility(View.VISIBLE);
        mClearHistoryBtn.setVisibility(View.VISIBLE);
        // History is stored as a JSON list of DeviceSearchInfo. When nothing usable is read back,
        // a new empty list is used so later saves and clicks still work.
        String sHistory = PreferenceHelper.getString(mActivity, historyKey, "");
        Type type = new TypeToken<LinkedList<DeviceSearchInfo>>() {
        }.getType();
        historyList = new Gson().fromJson(sHistory, type);
        if (CollectionUtils.isEmpty(historyList)) {
            historyList = new LinkedList<>();
        }
        adapter.setItems(historyList);
        // Returning to history also turns load-more off, since history is not paged.
        adapter.setMode(DeviceSearchListAdapter.MODE_NORMAL);
        mDeviceSearchSt.setLoadMoreEnabled(false);
    }

    private void saveHistory(DeviceSearchInfo sInfo) {
        // Removing an equal entry first turns a repeat pick into a move to the front. Example: 10
        // entries that include this one drop to 9, skip the trim, then return to 10 with it first.
        // Matching relies on DeviceSearchInfo equality.
        if (historyList.contains(sInfo)) {
            historyList.remove(sInfo);
        }
        if (historyList.size() >= maxHistorySize) {
            historyList.removeLast();
        }
        historyList.addFirst(sInfo);
        // The whole list is rewritten to preferences on every save.
        String sHistory = new Gson().toJson(historyList);
        PreferenceHelper.putString(mActivity, historyKey, sHistory);
    }

    private void showResults(LinkedList<DeviceSearchInfo> result) {
        // Created lazily because item clicks read this list while searching.
        if (searchResultList == null) {
            searchResultList = new LinkedList<>();
        }
        // error paths pass no result; show an empty list instead
        if (result == null) {
            result = new LinkedList<>();
        }
        mHistoryTv.setVisibility(View.GONE);
        mClearHistoryBtn.setVisibility(View.GONE);
        // Append mode adds the new page to both the backing list and the adapter; otherwise both
        // are replaced. Either way they stay aligned by index for item clicks.
        if (loadingMore) {
            searchResultList.addAll(result);
            adapter.appendItems(result);
            loadingMore = false;
        } else {
            searchResultList.clear();
            searchResultList.addAll(result);
            adapter.setItems(result);
        }
        // search asks for 10 items per page, so only a full page suggests more may exist. For
        // example, 10 results enable load-more, while 7 or 0 disable it.
        mDeviceSearchSt.setLoadMoreEnabled(result.size() >= 10);
    }

    private void setupActionBar() {
        mActionBarTitleTV.setVisibility(View.GONE);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setBackgroundResource(R.mipmap.icon_search);
        mActionBarSearchEt.setVisibility(View.VISIBLE);
        mActionBarSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Erasing the query while results are shown returns to the history view. Typing
                // text alone never triggers a search.
                if (TextUtils.isEmpty(s.toString()) && searching) {
                    loadHistory();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @OnClick({R.id.device_search_clear_history_btn, R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_search_clear_history_btn:
                // Clears history both in memory and in preferences, then loadHistory redisplays
                // the history view.
                if (historyList != null) {
                    historyList.clear();
                }
                PreferenceHelper.putString(mActivity, historyKey, "");
                loadHistory();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                pageIndex = 1;
                search();
                break;
        }
    }

    private void search() {
        String key = mActionBarSearchEt.getText().toString();
        // An empty query sends no request and leaves the searching flag and the current list
        // unchanged.
        if (!TextUtils.isEmpty(key)) {
            searching = true;
            // The 10 passed here is the page size that showResults compares against to decide on
            // load-more.
            presenter.searchDevices(AppConfig.currentUser, key, 10, pageIndex);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }


    @Override
    public void fenceSettingSuccess(String msg, Object obj) {
        // Responses of any other type are ignored, but the load-more spinner is stopped either
        // way.
        if (obj != null && obj instanceof DeviceKeywordSearchResponse) {
            showResults(((DeviceKeywordSearchResponse) obj).getList());
        }
        mDeviceSearchSt.setLoadingMore(false);
    }

    @Override
    public void fenceSettingError(String error) {
        // Failures show a toast and pass an empty result. In append mode nothing is added and
        // existing results stay, and load-more is disabled because the empty page is under 10.
        ToastUtils.show(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
        mDeviceSearchSt.setLoadingMore(false);
        showResults(null);
    }

    @Override
    public void fenceSettingDataNull(String msg) {
        ToastUtils.show(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
        mDeviceSearchSt.setLoadingMore(false);
        showResults(null);
    }

    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        mDeviceSearchSt.setLoadingMore(false);
        showResults(null);
    }

    public StringActionCallback getListener() {
        return listener;
    }

    public void setListener(StringActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The binding throws if it is unbound a second time.
        unbinder.unbind();
    }

}
