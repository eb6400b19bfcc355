/*
 * Changes the signed-in user's login password. The user types the old and new passwords and can
 * switch the new one between plain and masked display. The confirm button checks both lengths
 * before the presenter sends them with AppConfig.currentUser. Presenter replies arrive in the
 * changePassword callbacks, which close the screen on success or toast the reply message. A static
 * Handler subclass holds the fragment only through a WeakReference and maps message codes to the
 * same two outcomes.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.http.contract.ChangePasswordContract2;
import com.beltatro.tracker.http.presenter2.ChangePasswordPresenter;
import com.beltatro.tracker.http.request.ChangePasswordRequest;

import java.lang.ref.WeakReference;

/**
 * 修改登陆密码页面
 */

public class ChangePasswordFragment extends BaseFragment implements ChangePasswordContract2.ChangePasswordView {


    @BindView(R.id.change_password_old_password_et)
    EditText mOldPasswordEt;
    @BindView(R.id.change_password_new_password_et)
    EditText mNewPasswordEt;
    @BindView(R.id.change_password_new_password_show_iv)
    ImageView mChangePasswordNewPasswordShowIv;
    Unbinder unbinder;
    /**
     * True while the new password is shown as plain text through HideReturnsTransformationMethod;
     * togglePasswordVisibility flips it.
     */
    private boolean passwordHidden;
    /**
     * String resource ids double as the Handler's message codes, so one value serves both as
     * msg.what and as the toast text.
     */
    private static final int SUBMIT_FAILED = R.string.msg_change_password_failed;
    private static final int SUBMIT_SUCCEED = R.string.msg_change_password_succeed;
    private PasswordHandler passwordHandler;
    private ChangePasswordContract2.ChangePasswordModel passwordPresenter;



    public static ChangePasswordFragment newInstance(){
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passwordHandler = new PasswordHandler(this);
        passwordPresenter= new ChangePasswordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_change_password,container,false);
        super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,mMainView);
        initView();
        initData();
        return mMainView;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The new password starts out visible, which matches passwordHidden being set to true just
        // below.
        mNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordHidden = true;
        setupActionBar();
    }


    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_account_security_change_password);
    }

    /**
     * Each call flips between plain and masked display and swaps the eye icon. For example, the
     * first tap after opening masks the text and shows icon_hide_password.
     */
    private void togglePasswordVisibility(EditText newPasswordTextView) {
        if (!passwordHidden) {
            mChangePasswordNewPasswordShowIv.setImageResource(R.mipmap.icon_show_password);
            newPasswordTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordHidden = true;
        } else {
            mChangePasswordNewPasswordShowIv.setImageResource(R.mipmap.icon_hide_password);
            newPasswordTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordHidden = false;
        }
        // After the display change the cursor is placed at the end, so typing continues after the
        // last character.
        newPasswordTextView.setSelection(newPasswordTextView.getText().length());
    }




    private void submitPasswordChange() {
        String oldPassword = mOldPasswordEt.getText().toString();
        // Both passwords must be 8 to 15 characters long. For example, 7 or 16 characters shows
        // the error toast and sends nothing, and the same toast is used for either field.
        if(TextUtils.isEmpty(oldPassword) || oldPassword.length() < 8 || oldPassword.length() > 15){
            ToastUtils.show(mActivity,R.string.str_forgot_password_password_error_toast,0);
            return;
        }
        String newPassword = mNewPasswordEt.getText().toString();
        if(TextUtils.isEmpty(newPassword) || newPassword.length() < 8 || newPassword.length() > 15){
            ToastUtils.show(mActivity,R.string.str_forgot_password_password_error_toast,0);
            return ;
        }
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setUser(AppConfig.currentUser);
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
        passwordPresenter.changePassword(request);
    }



    @Override
    @OnClick({R.id.change_password_new_password_show_iv,R.id.change_password_enter_btn,R.id.action_bar_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.change_password_new_password_show_iv:
                togglePasswordVisibility(mNewPasswordEt);
                break;
            case R.id.change_password_enter_btn:
                submitPasswordChange();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void changePasswordSuccess(String resMsg, Object obj) {
        ToastUtils.show(mActivity,R.string.msg_change_password_succeed,0);
        mActivity.onBackPressed();
    }

    @Override
    public void changePasswordError(String resMsg) {
        // Error and null replies both toast the message handed over by the presenter.
        ToastUtils.show(mActivity,resMsg,0);
    }

    @Override
    public void changePasswordDataNull(String resMsg) {
        ToastUtils.show(mActivity,resMsg,0);
    }



    static class PasswordHandler extends Handler{

        /**
         * The fragment is held weakly so that a pending message does not keep a destroyed fragment
         * in memory.
         */
        WeakReference<ChangePasswordFragment> fragmentRef;

        PasswordHandler(ChangePasswordFragment fragment){
            fragmentRef = new WeakReference<ChangePasswordFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if(null != fragmentRef){
                fragmentRef.get().dismissProgressDialog();
                // msg.what is compared with the resource-id codes above: success closes the screen
                // and failure shows the failure string.
                switch (msg.what){
                    case SUBMIT_SUCCEED:
                        mActivity.onBackPressed();
                        break;
                    case SUBMIT_FAILED:
                        ToastUtils.show(mActivity,SUBMIT_FAILED,0);
                        break;
                }
            }
        }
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
        // Releases the bindings from onCreateView; a second unbind throws.
        unbinder.unbind();
    }


}
