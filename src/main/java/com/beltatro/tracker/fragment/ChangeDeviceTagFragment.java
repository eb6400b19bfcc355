/*
 * Shows the user's tag list for one device and lets the user add, delete, reorder and check tags.
 * It then sends the checked tags back as the device's tag set. Each network action has its own
 * presenter, built in onCreate with this fragment as the view, and results come back through the
 * callback methods below. Loading is chained: onResume requests the user's tags, and only when
 * they arrive are the device's current tags requested, so those can be marked in the same list.
 * tagList is the one list shared by the adapter, the click, swipe and drag listeners, and the save
 * step.
 */
package com.beltatro.tracker.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.bean.TagInfo;
import com.beltatro.tracker.util.DensityUtils;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.fragment.adapter.DeviceTagListAdapter;
import com.beltatro.tracker.http.contract.AddUserTagContract;
import com.beltatro.tracker.http.contract.DeleteUserTagContract;
import com.beltatro.tracker.http.contract.DeviceStatusContract;
import com.beltatro.tracker.http.contract.SettingContract;
import com.beltatro.tracker.http.contract.SetDeviceTagsContract;
import com.beltatro.tracker.http.presenter2.AddUserTagPresenter;
import com.beltatro.tracker.http.presenter2.DeleteUserTagPresenterImpl;
import com.beltatro.tracker.http.presenter2.DeviceSettingPresenter;
import com.beltatro.tracker.http.presenter2.GetAlarmTypePresenter;
import com.beltatro.tracker.http.presenter2.SetDeviceTagsPresenter;
import com.beltatro.tracker.http.request.AddUserTagRequest;
import com.beltatro.tracker.http.request.DeleteUserTagRequest;
import com.beltatro.tracker.http.request.SetDeviceTagsRequest;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备标签页面
 */

public class ChangeDeviceTagFragment extends BaseFragment implements DeviceStatusContract.View2, SettingContract.View2,SetDeviceTagsContract.View2
                                                                    ,AddUserTagContract.View2,DeleteUserTagContract.DeleteUserTagView {

    @BindView(R.id.change_device_tag_add_tag_et)
    EditText mAddTagEt;
    @BindView(R.id.change_device_tag_rv)
    SwipeMenuRecyclerView mTagRv;
    Unbinder unbinder;

    /**
     * Bundle key that carries the device serial number from newInstance to onCreate.
     */
    private static final String KEY_OF_DEVICE_NUM = "key_of_device_num";
    private String deviceNum;
    /**
     * Backing list for the adapter; its current order, including drag changes, is the order in
     * which saveDeviceTags sends the checked tags.
     */
    private List<TagInfo> tagList;
    private DeviceTagListAdapter tagAdapter;
    private SettingContract.Model userTagPresenter;
    /**
     * Name from the latest add request, kept so addUserTagSuccess can set it on the returned tag.
     */
    private String newTagName;
    private AddUserTagContract.Model addTagPresenter;
    private DeleteUserTagContract.DeleteUserTagModel deleteTagPresenter;
    /**
     * Index of the tag whose delete request is pending; deleteUserTagSuccess recomputes it from
     * deletingTagId before removing.
     */
    private int selectedPosition;
    /**
     * Id of the tag whose delete request is pending.
     */
    private int deletingTagId;
    private SetDeviceTagsContract.Model setTagsPresenter;
    private DeviceStatusContract.Model deviceTagPresenter;

    /**
     * The serial number travels in the fragment arguments, so it is still there when the system
     * re-creates the fragment.
     */
    public static ChangeDeviceTagFragment newInstance(String serialNo){
        ChangeDeviceTagFragment fragment = new ChangeDeviceTagFragment();
        Bundle args = new Bundle();
        args.putString(KEY_OF_DEVICE_NUM,serialNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments deviceNum stays null and is sent as is in the device-tag requests.
        if (null != getArguments()) {
            deviceNum = getArguments().getString(KEY_OF_DEVICE_NUM);
        }
        // Every presenter gets this fragment as its view, so each reply lands in one of the
        // callback methods implemented here.
        userTagPresenter = new GetAlarmTypePresenter(this);
        addTagPresenter = new AddUserTagPresenter(this);
        deleteTagPresenter = new DeleteUserTagPresenterImpl(this);
        setTagsPresenter = new SetDeviceTagsPresenter(this);
        deviceTagPresenter = new DeviceSettingPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound before initView and initData run, because both use the
        // bound mTagRv and mAddTagEt.
        mMainView = inflater.inflate(R.layout.fragment_change_device_tag, container, false);
        super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        setupRecyclerView();
    }

    @Override
    public void initData() {
        // Start with an empty list so the adapter has data before any reply arrives;
        // onAlarmTypesSuccess replaces it.
        tagList = new ArrayList<>();
        setupAdapter();
        setupActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; when the reload succeeds, tagList is replaced, so unsaved checks
        // and drag order are dropped in favour of the server's lists.
        loadUserTags();
    }

    private void loadUserTags() {
        showWaitView(true);
        // User tags load first. onAlarmTypesSuccess then requests the device's tags, since marking
        // selection needs the full list in place.
        userTagPresenter.getTagList(AppConfig.currentUser);
    }


    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_change_device_tag);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setText(R.string.str_enter);
        Drawable drawable = getResources().getDrawable(R.color.tran);
        mActionBarRightBtn.setBackgroundDrawable(drawable);
    }

    private void setupRecyclerView(){
        mTagRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Tapping a row only flips its selected flag locally; nothing is sent until the right
        // action-bar button runs saveDeviceTags.
        mTagRv.setSwipeItemClickListener(new SwipeItemClickListener(){
            @Override
            public void onItemClick(View itemView, int position) {
                TagInfo info = tagList.get(position);
                info.setSelected(!info.isSelected());
                tagAdapter.setData(tagList);
                tagAdapter.notifyDataSetChanged();
            }
        });
        mTagRv.setSwipeMenuCreator(swipeMenuCreator);
        mTagRv.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        // Long-press drag is on and swipe-to-dismiss is off, so rows move only by dragging and are
        // deleted only through the swipe menu.
        mTagRv.setLongPressDragEnabled(true);
        mTagRv.setItemViewSwipeEnabled(false);
        mTagRv.setOnItemMoveListener(itemMoveListener);
    }


    private void setupAdapter() {
        // A fresh adapter is built on each call, because onAlarmTypesSuccess calls this again
        // after replacing tagList.
        tagAdapter = new DeviceTagListAdapter(mActivity);
        tagAdapter.setData(tagList);
        mTagRv.setAdapter(tagAdapter);
    }

    @Override
    @OnClick({R.id.change_device_tag_add_tag_btn,R.id.action_bar_back_btn,R.id.action_bar_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.change_device_tag_add_tag_btn:
                addTagFromInput();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                saveDeviceTags();
                break;
        }
    }


    @Override
    public void onAlarmTypesSuccess(String msg, Object data) {
        // Only an ArrayList reply is used; anything else keeps the current list and skips the
        // device-tag request.
        if(null != data && data instanceof ArrayList){
            tagList = (List<TagInfo>) data;
            setupAdapter();
            // Device tags are requested only now, because onDeviceTagsLoaded marks entries of the
            // list just installed.
            loadDeviceTags();
        }
    }

    @Override
    public void onAlarmTypesError(String msg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }

    @Override
    public void onAlarmTypesDataNull(String msg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }

    @Override
    public void onDeviceTagsFailed(String msg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }

    @Override
    public void onDeviceTagsDataNull(String msg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }

    private void loadDeviceTags() {
        deviceTagPresenter.getDeviceTags(deviceNum);
    }

    @Override
    public void onDeviceTagsLoaded(String msg, Object data) {
        if(null != data && data instanceof ArrayList){
            List<TagInfo> deviceTagList = (List<TagInfo>) data;
            // With no user tags or no device tags there is nothing to mark, so the list is left as
            // it is.
            if(CollectionUtils.isEmpty(tagList) || CollectionUtils.isEmpty(deviceTagList)){
                return;
            }
            for(TagInfo info : tagList){
                // Matching uses List.contains, so it depends on TagInfo.equals. For example, user
                // tags A, B and C with device tags B leave only B checked, if equals matches B.
                if(deviceTagList.contains(info)){
                    info.setSelected(true);
                }
            }
            tagAdapter.setData(tagList);
            tagAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void addUserTagDataNull(String errorMsg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }

    public void onDeleteTagFailed(String errorMsg) {

    }


    private void addTagFromInput() {
        // The name is kept in a field because addUserTagSuccess reads it back when the reply
        // arrives.
        newTagName = mAddTagEt.getText().toString();
        // Empty input is ignored without a message.
        if(TextUtils.isEmpty(newTagName)){
            return;
        }
        sendAddTagRequest();
    }

    private void sendAddTagRequest() {
        AddUserTagRequest addTagRequest = new AddUserTagRequest();
        addTagRequest.setUser(AppConfig.currentUser);
        addTagRequest.setName(newTagName);
        addTagPresenter.addUserTag(addTagRequest);
    }


    @Override
    public void addUserTagSuccess(String msg, Object data) {
        // The returned tag gets the typed name, starts unchecked and is inserted at index 0, so it
        // appears at the top of the list.
        if(null != data && data instanceof TagInfo){
            TagInfo newTag = (TagInfo) data;
            newTag.setName(newTagName);
            newTag.setSelected(false);
            if(null == tagList){
                tagList = new ArrayList<>();
            }
            tagList.add(0,newTag);
            tagAdapter.setData(tagList);
            tagAdapter.notifyDataSetChanged();
            // The input is cleared only after the server confirms the add, so a failed request
            // keeps the text for another try.
            mAddTagEt.setText("");
            ToastUtils.show(mActivity,R.string.str_change_device_tag_add_user_tag_succeed,0);
        }
    }

    @Override
    public void addUserTagError(String errorMsg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }


    public void onDeleteTagError(String errorMsg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }


    /**
     * RecyclerView侧滑删除item
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = DensityUtils.dip2px(mActivity, 70.0F);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem); // 右侧菜单。
        }
    };


    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first, so the row slides back whatever the delete reply turns out
            // to be.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // Only the right-side menu holds the delete item, so only that direction starts a
            // delete.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                selectedPosition = adapterPosition;
                deletingTagId = tagList.get(selectedPosition).getTagId();
                sendDeleteTagRequest(deletingTagId);
            }
        }
    };


    private void sendDeleteTagRequest(int tagId) {
        DeleteUserTagRequest deleteTagRequest = new DeleteUserTagRequest();
        deleteTagRequest.setUser(AppConfig.currentUser);
        // The id is sent as a string; for example, tag 17 becomes "17".
        deleteTagRequest.setTagId(String.valueOf(tagId));
        deleteTagPresenter.deleteUserTag(deleteTagRequest);
    }

    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

        }

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Only the two rows involved are swapped. As a drag passes row by row, for example 0
            // to 1 and then 1 to 2, the list keeps following the visible order.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            if (tagList != null) {
                Collections.swap(tagList, fromPosition, toPosition);
                tagAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true，表示数据交换成功，ItemView可以交换位置。
            }
            // Without a list the move is refused and the row stays where it was.
            return false;
        }
    };



    @Override
    public void deleteUserTagSuccess(String msg, Object data) {
        if(null != tagList){
            // Looks up the deleted tag by id, so reordering or reloading before the reply does not
            // remove a different tag.
            selectedPosition = -1;
            for(int i = 0; i < tagList.size(); i++){
                if(tagList.get(i).getTagId() == deletingTagId){
                    selectedPosition = i;
                    break;
                }
            }
            // If the tag is no longer in the list, for example after a reload, nothing is changed.
            if(selectedPosition < 0){
                return;
            }
            tagList.remove(selectedPosition);
            tagAdapter.setData(tagList);
            tagAdapter.notifyDataSetChanged();
            tagAdapter.notifyItemRemoved(selectedPosition);
        }
    }

    @Override
    public void deleteUserTagError(String msg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }

    @Override
    public void deleteUserTagDataNull(String msg) {
        ToastUtils.show(mActivity,R.string.str_request_error,0);
    }


    /**
     * Collects the checked tags in the list's current order and sends them as the complete tag set
     * for deviceNum. With no tags checked, an empty list is sent.
     */
    private void saveDeviceTags() {
        SetDeviceTagsRequest request = new SetDeviceTagsRequest();
        request.setSerialNo(deviceNum);
        List<TagInfo> list = new ArrayList<>();
        for(TagInfo tag : tagList){
            if(tag.isSelected()){
                list.add(tag);
            }
        }
        request.setTagList(list);
        setTagsPresenter.setDeviceTags(request);
    }


    @Override
    public void setDeviceTagsSuccess(String msg, Object data) {
        // The screen closes only after the server accepts; on error or a null reply it stays open
        // so the user can retry.
        ToastUtils.show(mActivity,R.string.str_change_device_tag_succeed);
        mActivity.onBackPressed();
    }

    @Override
    public void setDeviceTagsError(String msg) {
        ToastUtils.show(mActivity,R.string.str_request_error);
    }

    @Override
    public void setDeviceTagsDataNull(String msg) {
        ToastUtils.show(mActivity,R.string.str_request_error);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; a second unbind throws.
        unbinder.unbind();
    }
}
