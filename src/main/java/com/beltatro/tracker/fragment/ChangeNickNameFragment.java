/*
 * Screen where the user enters a new nickname and submits it through ChangeNickNamePresenter. An
 * optional MySelfImpl callback travels in the fragment arguments and is told the new name on
 * success, after which the screen pops itself. A static Handler holds the fragment weakly and can
 * also handle success and failure messages; on success it broadcasts the updated UserInfo within
 * the app's own package.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.UserInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.ChangeNickNameContract;
import com.beltatro.tracker.http.presenter2.ChangeNickNamePresenter;
import com.beltatro.tracker.http.request.ChangeNickNameRequest;
import com.beltatro.tracker.impl.MySelfImpl;
import com.beltatro.tracker.util2.ToastUtils;

import java.lang.ref.WeakReference;

public class ChangeNickNameFragment extends BaseFragment implements ChangeNickNameContract.View2 {

    private EditText nickNameEt;
    private ChangeNickNameHandler handler;
    private ChangeNickNameContract.Model presenter;
    private String nickName;
    private MySelfImpl callback;

    /**
     * putSerializable compiles here only because MySelfImpl is Serializable. onCreate reads the
     * callback back from the same key, so the two keys must match.
     */
    public static ChangeNickNameFragment newInstance(MySelfImpl callback) {
        ChangeNickNameFragment fragment = new ChangeNickNameFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_of_my_self_callback", callback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            callback = (MySelfImpl) getArguments().getSerializable("key_of_my_self_callback");
        }
        // The handler and presenter are created once per instance, before onCreateView, so they
        // exist before any click can submit.
        handler = new ChangeNickNameHandler(this);
        presenter = new ChangeNickNamePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate before calling super, because the base class looks up the action bar in
        // mMainView; initData then sets the title on that bar.
        mMainView = inflater.inflate(R.layout.fragment_change_nick_name, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        nickNameEt = mMainView.findViewById(R.id.change_nick_name_et);
        mMainView.findViewById(R.id.change_nick_name_enter_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        initActionBarTitle();
    }

    private void initActionBarTitle() {
        mActionBarTitleTV.setText(R.string.str_change_nick_name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_nick_name_enter_btn:
                submitNickName();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
        }
    }

    private void submitNickName() {
        // Kept in a field so onSuccess can hand the submitted name to the callback.
        // TextUtils.isEmpty rejects only null or zero length, so a name made of spaces, such as "
        // ", is sent.
        nickName = nickNameEt.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(mActivity, R.string.str_change_nick_name_empty_error, Toast.LENGTH_SHORT);
        } else {
            ChangeNickNameRequest request = new ChangeNickNameRequest();
            // The request carries the current user from AppConfig and the new name as the alias.
            request.setUser(AppConfig.currentUser);
            request.setAlias(nickName);
            presenter.changeNickName(request);
        }
    }

    static class ChangeNickNameHandler extends Handler {

        WeakReference<ChangeNickNameFragment> fragmentRef;

        ChangeNickNameHandler(ChangeNickNameFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Dispatches on msg.what, compared with string resource ids, after dismissing the progress
         * dialog in every case. Success expects a UserInfo under "key_of_user_info" in the message
         * data and forwards it in a broadcast before popping back; failure only shows a toast.
         */
        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null) {
                ChangeNickNameFragment fragment = fragmentRef.get();
                fragment.dismissProgressDialog();
                switch (msg.what) {
                    case R.string.msg_change_nick_name_succeed:
                        UserInfo userInfo = (UserInfo) msg.getData().getSerializable("key_of_user_info");
                        Intent intent = new Intent();
                        intent.setAction("tracker_action_change_nick_name_finished");
                        // setPackage limits delivery of the broadcast to receivers in this app's
                        // package.
                        intent.setPackage(mActivity.getPackageName());
                        intent.putExtra("key_of_user_info", userInfo);
                        mActivity.sendBroadcast(intent);
                        mActivity.onBackPressed();
                        break;
                    case R.string.msg_change_nick_name_failed:
                        ToastUtils.show(mActivity, R.string.msg_change_nick_name_failed, Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
            }
        }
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
    public void onSuccess(String message, Object object) {
        // The callback receives nickName as it was typed at submit time, not a value taken from
        // the reply; the screen then pops back.
        ToastUtils.show(mActivity, R.string.str_change_nick_name_succeed, Toast.LENGTH_SHORT);
        if (callback != null) {
            callback.changeNickNameSuccess(nickName);
        }
        mActivity.onBackPressed();
    }

    @Override
    public void onError(String message) {
        // Error and empty-data replies both show the presenter's message as a toast and keep the
        // screen open for another try.
        ToastUtils.show(mActivity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDataNull(String message) {
        ToastUtils.show(mActivity, message, Toast.LENGTH_SHORT);
    }
}
