package com.beltatro.tracker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.MessageInfo;
import com.beltatro.tracker.fragment.adapter.DragItemTouchHelper;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.fragment.adapter.ItemTouchCallback;
import com.beltatro.tracker.fragment.adapter.MessageGeneralListAdapter;
import com.beltatro.tracker.http.contract.GetMessageGeneralListC;
import com.beltatro.tracker.http.presenter2.MessageGeneralListPresenter;
import com.beltatro.tracker.impl.IntValueCallback;
import com.beltatro.tracker.util2.CollectionUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageGeneralListFragment extends BaseFragment implements GetMessageGeneralListC.MessageGeneralListView {
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView mGeneralListRv;
    @BindView(R.id.message_general_list_st)
    SwipeToLoadLayout mGeneralListSt;

    private IntValueCallback unReadCountListener;

    private MessageGeneralListAdapter adapter;

    private GetMessageGeneralListC.MessageGeneralListPresenterContract presenter;

    private MessageGeneralListFragmentReceiver receiver;
    private List<MessageInfo> messageInfoList;
    private MessageHandler handler;

    public static MessageGeneralListFragment newInstance(String tag, IntValueCallback callback) {
        MessageGeneralListFragment fragment = new MessageGeneralListFragment();
        fragment.setFragmentTag(tag);
        fragment.setArguments(new Bundle());
        fragment.setUnReadCountListener(callback);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MessageHandler(this);
        presenter = new MessageGeneralListPresenter(this);
        registerReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_message_general_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        ItemTouchCallback callback = new ItemTouchCallback(itemMoveListener);
        callback.setLongPressDragEnabled(true);
        callback.setItemViewSwipeEnabled(false);
        DragItemTouchHelper itemTouchHelper = new DragItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mGeneralListRv);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mGeneralListRv.setLayoutManager(manager);
        adapter = new MessageGeneralListAdapter(mActivity);
        mGeneralListRv.setAdapter(adapter);
        mGeneralListRv.addOnItemTouchListener(new GestureItemTouchListener(mActivity, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MessageInfo info = messageInfoList.get(position);
                if (info != null) {
                    info.setHaveNew(false);
                    adapter.setMessages(messageInfoList);
                    mActivity.showFragment(MessageDetailListFragment.newInstance(info), "MessageDetailListFragment", true);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        mGeneralListSt.setLoadMoreEnabled(false);
        mGeneralListSt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private ItemTouchCallback.OnItemMoveListener itemMoveListener = new ItemTouchCallback.OnItemMoveListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            if (messageInfoList != null) {
                Collections.swap(messageInfoList, fromPosition, toPosition);
                adapter.moveMessage(fromPosition, toPosition);
                return true;
            }
            return false;
        }

        @Override
        public void onItemSwiped(int position) {

        }
    };

    @Override
    public void initData() {
        setupActionBar();
        mGeneralListSt.setRefreshing(true);
    }

    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_message_general_list);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_right_btn:
                mActivity.showFragment(new MessageSettingFragment(), "MessageSettingFragment", true);
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
        }
    }

    private void showMessageList(List<MessageInfo> infoList) {
        messageInfoList = infoList;
        adapter.setMessages(messageInfoList);

        int unReadCount = 0;
        for (MessageInfo info:messageInfoList) {
            unReadCount = unReadCount+info.getUnReadNumber();
        }

        if (unReadCountListener!=null){
            unReadCountListener.onIndexChosen(unReadCount);
        }

    }

    private void refreshData() {
        presenter.getMessageGeneralList();
    }


    @Override
    public void onSuccess(String apiTag, Object response) {
        if (response != null && response instanceof ArrayList) {
            List<MessageInfo> infoList = (List<MessageInfo>) response;
            mGeneralListSt.setRefreshing(false);
            showMessageList(infoList);
        }
    }


    @Override
    public void onNetError(String apiTag) {
        super.onNetError(apiTag);
        mGeneralListSt.setRefreshing(false);
    }

    @Override
    public void onError(String apiTag) {
        mGeneralListSt.setRefreshing(false);
    }

    @Override
    public void onDataNull(String apiTag) {
        mGeneralListSt.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        unregisterReceiver();
        presenter.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showWaitView(true);
            refreshData();
        }

    }

    private void onNewMessage(MessageInfo info) {
        if (!CollectionUtils.isEmpty(messageInfoList)){
            for (MessageInfo messageInfo : messageInfoList) {
                if (messageInfo.getMessageType().equals(info.getMessageType())) {
                    messageInfo.setUnReadNumber(messageInfo.getUnReadNumber() + 1);
                    messageInfo.setMessageNumber(messageInfo.getMessageNumber() + 1);
                    messageInfo.setLastMessageTime(info.getMessageTime());
                    break;
                }
            }
            if (adapter != null) {
                adapter.setMessages(messageInfoList);
            }
        }
    }


    public void registerReceiver() {
        receiver = new MessageGeneralListFragmentReceiver(handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_intent_home_message");
        filter.addAction("tracker_action_push_message");
        mActivity.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            mActivity.unregisterReceiver(receiver);
        }
    }

    public void setUnReadCountListener(IntValueCallback unReadCountListener) {
        this.unReadCountListener = unReadCountListener;
    }

    public class MessageGeneralListFragmentReceiver extends BroadcastReceiver {
        private Handler handler;

        public MessageGeneralListFragmentReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //自定义消息推送
            if ("tracker_action_push_message".equals(intent.getAction())) {
                String extraStr = intent.getStringExtra("key_of_push_extra");
                if (!TextUtils.isEmpty(extraStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(extraStr);
                        String json = jsonObject.optString("json");
                        Gson gson = new Gson();
                        MessageInfo info = gson.fromJson(json, MessageInfo.class);
                        if (info != null && handler != null) {
                            Message message = handler.obtainMessage();
                            message.what = 1;
                            message.getData().putSerializable("kef_of_message_info", info);
                            handler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    static class MessageHandler extends Handler {
        WeakReference<MessageGeneralListFragment> fragmentRef;

        MessageHandler(MessageGeneralListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null) {
                MessageGeneralListFragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                fragment.dismissProgressDialog();
                MessageInfo info = (MessageInfo) msg.getData().getSerializable("kef_of_message_info");
                if (info != null) {
                    fragment.onNewMessage(info);
                }
            }
        }
    }
}
