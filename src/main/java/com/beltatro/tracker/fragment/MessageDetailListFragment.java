/*
 * Lists alarm messages page by page, either for one message type taken from a MessageInfo or for
 * one device number, with pull-to-refresh and load-more driven by a SwipeToLoadLayout. Four
 * presenters built in onCreate call back into this fragment: one for the list, one for deleting,
 * one for marking a type read and one for fence details. The refreshing flag and currentPage are
 * shared between the request methods and the callbacks, which use them to choose between replacing
 * and appending results and to decide which loading indicator to stop. An edit mode, toggled by
 * the action-bar right button, turns row clicks from opening a tracking view into picking messages
 * to delete.
 */
package com.beltatro.tracker.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.FenceInfo;
import com.beltatro.tracker.bean.MessageInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.adapter.ClickableAdapter;
import com.beltatro.tracker.fragment.adapter.MessageDetailListAdapter;
import com.beltatro.tracker.http.contract.DeleteMessageContract;
import com.beltatro.tracker.http.contract.GetFenceInfoC;
import com.beltatro.tracker.http.contract.GetMessageDetailListC;
import com.beltatro.tracker.http.contract.SetMsgReadContract;
import com.beltatro.tracker.http.presenter2.DeleteMessagePresenterImpl;
import com.beltatro.tracker.http.presenter2.FenceInfoPresenter;
import com.beltatro.tracker.http.presenter2.MessageDetailListPresenter;
import com.beltatro.tracker.http.presenter2.SetMsgReadByTypePresenter;
import com.beltatro.tracker.http.request.DeleteMessageRequest;
import com.beltatro.tracker.http.request.SetMsgReadByTypeRequest;
import com.beltatro.tracker.http.response.MessageDetailListResponse;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailListFragment extends BaseFragment implements GetFenceInfoC.GetFenceInfoView, GetMessageDetailListC.MessageDetailListView, SetMsgReadContract.View2, DeleteMessageContract.DeleteMessageView {


    /**
     * Uses swipe_target, the id SwipeToLoadLayout expects for its scrolling content view.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mDetailListRv;
    @BindView(R.id.message_detail_list_st)
    SwipeToLoadLayout mDetailListSt;
    @BindView(R.id.message_detail_list_delete_ll)
    LinearLayout mDeleteListLl;
    Unbinder unbinder;
    private MessageInfo messageInfo;
    private MessageDetailListAdapter adapter;
    /**
     * True for a first-page request and false for load-more; the callbacks read it to choose
     * between replacing and appending.
     */
    private boolean refreshing;
    private GetMessageDetailListC.MessageDetailListModel messagePresenter;
    private DeleteMessageContract.DeleteMessageModel deletePresenter;
    private List<MessageInfo> messages;
    /**
     * Ids of messages picked for deletion in edit mode; created on the first pick.
     */
    private List<String> selectedIds;
    private SetMsgReadContract.Model setReadPresenter;
    /**
     * Map type read from preferences in initData, with a default of 1, and passed on to the
     * tracking view.
     */
    private int trackingMode;
    private FenceInfoPresenter readPresenter;
    private String deviceNum;
    /**
     * Holds the mode that the next right-button click will apply, not the current mode.
     */
    private boolean editMode;
    private final int pageSize = 10;
    /**
     * Requests number pages from 1, because loadFirstPage asks for firstPage + 1.
     */
    private final int firstPage = 0;
    /**
     * Last requested page; a failed load-more rolls it back by one.
     */
    private int currentPage = 1;

    public MessageDetailListFragment() {
        // Required empty public constructor
    }

    public static MessageDetailListFragment newInstance(MessageInfo info) {
        MessageDetailListFragment fragment = new MessageDetailListFragment();
        Bundle args = new Bundle();
        args.putSerializable("kef_of_message_info", info);
        fragment.setArguments(args);
        return fragment;
    }

    public static MessageDetailListFragment newInstanceForDevice(String deviceNum) {
        MessageDetailListFragment fragment = new MessageDetailListFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_of_device_num", deviceNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each factory sets only one of these two keys, so one value stays null and
            // requestMessages picks its branch by which one is set.
            messageInfo = (MessageInfo) getArguments().getSerializable("kef_of_message_info");
            deviceNum = getArguments().getString("key_of_device_num");
        }
        messagePresenter = new MessageDetailListPresenter(this);
        deletePresenter = new DeleteMessagePresenterImpl(this);
        setReadPresenter = new SetMsgReadByTypePresenter(this);
        readPresenter = new FenceInfoPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_message_detail_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);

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
        adapter = new MessageDetailListAdapter();
        adapter.setRailClickListener(new MessageDetailListAdapter.OnRailClickListener() {
            @Override
            public void onRailClick(Integer fenceId) {
                readPresenter.getFenceInfo(fenceId);
            }
        });

        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside edit mode, a row opens the tracking view for that message using the
                // stored map type.
                if (!adapter.getEditMode()) {
                    DeviceTrackingFragment fragment = DeviceTrackingFragment.newInstance("DeviceAlarmTrackingFragment",
                            trackingMode, 999, messages.get(position));
                    mActivity.showFragment(fragment, "DeviceAlarmTrackingFragment", true);
                } else {
                    // set deleted
                    if (selectedIds == null) {
                        selectedIds = new ArrayList<>();
                    }
                    MessageInfo info = messages.get(position);
                    String messageId = info.getMessageId();
                    // A row without an id is ignored; otherwise the id is toggled in selectedIds
                    // and the row's delete flag follows it, so the redraw shows the mark.
                    if (!TextUtils.isEmpty(messageId)) {
                        if (selectedIds.contains(messageId)) {
                            selectedIds.remove(messageId);
                            info.setDelete(false);
                        } else {
                            selectedIds.add(messageId);
                            info.setDelete(true);
                        }
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        mDetailListRv.setAdapter(adapter);
        // Load-more and refresh both go through requestMessages and differ only in the page number
        // and the refreshing flag.
        mDetailListSt.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        mDetailListSt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    @Override
    public void initData() {
        updateTitle();

        // Passing false keeps the list out of edit mode and sets the field to true, so the first
        // right-button click enters edit mode.
        editMode = false;
        setEditMode(editMode);

        // No request is sent from here; the list is fetched only by loadFirstPage through the
        // refresh listener, and refreshing is preset so the reply replaces the list.
        refreshing = true;
        mDetailListSt.setRefreshing(true);

        // Only a type view with unread messages marks its type as read; a device view never does.
        if (messageInfo != null && messageInfo.getUnReadNumber() != 0) {
            setMessagesRead();
        }

        trackingMode = PreferenceHelper.getInt(mActivity, PreferenceHelper.KEY_MAP_TYPE, 1);
    }

    private void updateTitle() {
        if (messageInfo != null) {
            mTitle = messageInfo.getMessageType();
            mActionBarTitleTV.setText(mTitle);
        } else {
            mActionBarTitleTV.setText(R.string.str_device_alarm_message);
        }
        // The right button stays visible in both modes because it is the edit toggle.
        mActionBarRightBtn.setVisibility(View.VISIBLE);
    }

    private void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
        mDeleteListLl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // In edit mode the button shows the cancel text on a transparent background; otherwise it
        // shows the editor icon with no text.
        if (editMode) {
            Drawable transparentBg = getResources().getDrawable(R.color.tran);
            mActionBarRightBtn.setBackgroundDrawable(transparentBg);
            mActionBarRightBtn.setText(R.string.str_cancel);
        } else {
            mActionBarRightBtn.setText("");
            mActionBarRightBtn.setBackgroundResource(R.mipmap.btn_editor);
        }
        // the field holds the mode the next right-button click switches to
        this.editMode = !editMode;
    }

    private void loadFirstPage() {
        refreshing = true;
        // Example: after pages 1 to 3 have loaded, a refresh resets currentPage to 1 and asks
        // again for 10 rows.
        currentPage = firstPage + 1;
        requestMessages(currentPage, pageSize);
    }

    private void loadNextPage() {
        refreshing = false;
        // The page is advanced before the request, and onError, onDataNull and onNetError step it
        // back. Example: on page 2, load-more asks for page 3, and a failure returns currentPage
        // to 2.
        ++currentPage;
        requestMessages(currentPage, pageSize);
    }

    @Override
    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn, R.id.message_detail_list_delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                // Passes the stored next mode, so repeated clicks alternate between entering and
                // leaving edit mode.
                setEditMode(editMode);
                break;
            case R.id.message_detail_list_delete_btn:
                deleteSelected();
                break;
        }
    }

    private void requestMessages(int page, int rows) {
        if (messageInfo != null) {
            // A type view asks by message type id with no device; a device view asks by device
            // number with type id 0. If neither is set, no request is made.
            messagePresenter.getMessageDetailList(AppConfig.currentUser, null, messageInfo.getMessageTypeId(), rows, page);
        } else {
            if (!TextUtils.isEmpty(deviceNum)) {
                messagePresenter.getMessageDetailList(AppConfig.currentUser, deviceNum, 0, rows, page);
            }
        }
    }

    @Override
    public void onSuccess(String msg, Object t) {
        if (t != null && t instanceof MessageDetailListResponse) {
            List<MessageInfo> fetchedInfos = ((MessageDetailListResponse) t).getMessageList();
            // A refresh stops the refresh indicator and replaces the list with the fetched page; a
            // null list leaves the current rows shown.
            if (refreshing) {
                mDetailListSt.setRefreshing(false);
                if (fetchedInfos == null) {
                    return;
                }
                if (messages == null) {
                    messages = new ArrayList<>();
                }
                messages = fetchedInfos;
                adapter.setMessages(messages);
            } else {
                // Load-more stops its own indicator and appends the fetched page to the rows
                // already shown; a null list changes nothing else.
                mDetailListSt.setLoadingMore(false);
                if (fetchedInfos == null) {
                    return;
                }
                if (messages == null) {
                    messages = new ArrayList<>();
                }
                messages.addAll(fetchedInfos);
                adapter.setMessages(messages);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Stops whichever indicator is running; a failed load-more also undoes the page step from
        // loadNextPage.
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            --currentPage;
        }
    }

    @Override
    public void onDataNull(String e) {
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            --currentPage;
        }
    }

    @Override
    public void onNetError(String error) {
        super.onNetError(error);
        if (refreshing) {
            mDetailListSt.setRefreshing(false);
        } else {
            mDetailListSt.setLoadingMore(false);
            --currentPage;
        }
    }

    private void deleteSelected() {
        // Does nothing when no message is selected.
        if (!CollectionUtils.isEmpty(selectedIds)) {
            DeleteMessageRequest deleteRequest = new DeleteMessageRequest();
            deleteRequest.setMessageIds(selectedIds);
            deletePresenter.deleteMessage(deleteRequest);
        }
    }

    @Override
    public void deleteMessageSuccess(String msg, Object t) {
        ToastUtils.showToast(mActivity, R.string.str_message_detail_list_delete_succeed, Toast.LENGTH_SHORT);
        // The selection is emptied so the deleted ids are not sent again.
        selectedIds.clear();
        mDetailListSt.setRefreshing(true);
    }

    @Override
    public void deleteMessageError(String msg) {
        ToastUtils.showToast(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void deleteMessageDataNull(String msg) {
        ToastUtils.showToast(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
    }

    /**
     * Sends status 1 for this message type id and the current user in one request.
     */
    private void setMessagesRead() {
        SetMsgReadByTypeRequest request = new SetMsgReadByTypeRequest();
        request.setUser(AppConfig.currentUser);
        request.setWarnTypeId(messageInfo.getMessageTypeId());
        request.setStatus(1);
        setReadPresenter.setMsgReadByType(request);
    }

    @Override
    public void setMsgReadSuccess(String msg, Object t) {

    }

    @Override
    public void setMsgReadError(String msg) {
        ToastUtils.showText(mActivity, msg);
    }

    @Override
    public void setMsgReadDataNull(String msg) {
        ToastUtils.showText(mActivity, msg);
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
        unbinder.unbind();
        // The list and delete presenters are detached after the views they update have been
        // unbound.
        messagePresenter.detachView();
        deletePresenter.detachView();
    }

    @Override
    public void getFenceInfoSuccess(String msg, Object t) {
        // The fence presenter is not detached in onDestroyView, so its reply can arrive after the
        // view is gone; this check then skips opening the detail page.
        if (getView() == null) {
            return;
        }
        if (t != null && t instanceof FenceInfo) {
            FenceInfo info = (FenceInfo) t;
            // Opens the fetched fence in FenceDetailFragment with mode "view" as an electronic
            // fence.
            FenceDetailFragment detailFragment = FenceDetailFragment.newInstance("view", info, FenceDetailFragment.TYPE_ELECTRONIC);
            mActivity.showFragment(detailFragment, "FenceDetailFragment", true);
        }
    }

    @Override
    public void getFenceInfoError(String msg) {
        ToastUtils.showText(mActivity, msg);
    }

    @Override
    public void getFenceInfoDataNull(String msg) {
        ToastUtils.showText(mActivity, msg);
    }
}
