/*
 * Two-step password reset. In step one the user types a phone number or email and copies a
 * six-character image captcha; only an exact match enables the button that requests a check number
 * through the shared SmsCodeTimer. Step two shows the user name locked, a new-password field with
 * a visibility toggle, and the field for the received code; submitNewPassword sends these through
 * FindPasswordPresenterImpl. isCheckNumberStep records the visible step, and both the action-bar
 * back button and onBackPressed return from step two to step one before leaving the screen. Timer
 * ticks rewrite the resend button label with the seconds remaining.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beltatro.tracker.R;
import com.beltatro.tracker.http.contract.FindPasswordContract;
import com.beltatro.tracker.http.presenter2.FindPasswordPresenterImpl;
import com.beltatro.tracker.http.request.FindPasswordRequest;
import com.beltatro.tracker.http.request.GetCheckNumRequest;
import com.beltatro.tracker.util.CaptchaGenerator;
import com.beltatro.tracker.util.IdCardValidator;
import com.beltatro.tracker.util.SmsCodeTimer;
import com.beltatro.tracker.util2.ToastUtils;

import java.lang.ref.WeakReference;

public class ForgotPasswordFragment extends BaseFragment implements SmsCodeTimer.TickListener, FindPasswordContract.FindPasswordView {

    private FindPasswordContract.FindPasswordModel presenter;
    private ForgotPasswordHandler handler;
    private LinearLayout getCheckNumberLayout;  // 第一步
    private EditText userNameEt;
    private ImageView picCheckNumberIv;
    private EditText picCheckNumberEt;
    private Button getCheckNumberBtn;
    private LinearLayout changePasswordLayout; // 第二步
    private EditText loginUserNameEt;
    private EditText newPasswordEt;
    private ImageView passwordShowIv;
    private EditText checkNumberEt;
    private Button resendCheckNumberBtn;
    private Button enterBtn;
    private boolean isCheckNumberStep;  // 是否是 获取验证码 这一步
    private CaptchaGenerator captchaHelper;
    private String captchaCode; // 图形验证码
    private SmsCodeTimer countDownHelper;
    /**
     * Set by requestCheckNumber in step one and reused as the account in step two, rather than
     * being read from loginUserNameEt.
     */
    private String userName;
    /**
     * Checked by onBackPressed; while it is true, a back press is not turned into a return to step
     * one.
     */
    private boolean isFinished;

    public static ForgotPasswordFragment newInstance(String param1, String param2) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new ForgotPasswordHandler(this);
        // mActivity is already set here because onAttach runs before onCreate.
        captchaHelper = CaptchaGenerator.getInstance(mActivity);
        presenter = new FindPasswordPresenterImpl(this);
        // Shared timer instance. Because it is registered here, ticks may arrive before the view
        // exists, which onTick checks for.
        countDownHelper = SmsCodeTimer.getInstance(mActivity);
        countDownHelper.setTickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        getCheckNumberLayout = mMainView.findViewById(R.id.forgot_password_get_check_number_ll);
        userNameEt = mMainView.findViewById(R.id.forgot_password_user_name_et);
        picCheckNumberIv = mMainView.findViewById(R.id.forgot_password_pic_check_number_iv);
        picCheckNumberIv.setOnClickListener(this);
        picCheckNumberEt = mMainView.findViewById(R.id.forgot_password_pic_check_number_et);
        picCheckNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String userInput = s.toString();
                    // String.equals makes the match exact, so any difference, including letter
                    // case, keeps the button disabled.
                    getCheckNumberBtn.setEnabled(captchaCode.equals(userInput));
                }
            }
        });
        getCheckNumberBtn = mMainView.findViewById(R.id.forgot_password_get_check_number_btn);
        getCheckNumberBtn.setOnClickListener(this);
        changePasswordLayout = mMainView.findViewById(R.id.forgot_password_change_password_ll);
        loginUserNameEt = mMainView.findViewById(R.id.forgot_password_login_user_name_et);
        newPasswordEt = mMainView.findViewById(R.id.forgot_password_new_password_et);
        passwordShowIv = mMainView.findViewById(R.id.forgot_password_password_show_btn);
        passwordShowIv.setOnClickListener(this);
        checkNumberEt = mMainView.findViewById(R.id.forgot_password_check_number_et);
        resendCheckNumberBtn = mMainView.findViewById(R.id.forgot_password_resend_check_number_btn);
        resendCheckNumberBtn.setOnClickListener(this);
        enterBtn = mMainView.findViewById(R.id.forgot_password_enter_btn);
        enterBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // refreshCaptcha runs before the user can type, so captchaCode is set by the time the text
        // watcher compares against it.
        refreshCaptcha();
        initActionBarTitle();
        isCheckNumberStep = true;
    }

    private void initActionBarTitle() {
        mTitle = getResources().getString(R.string.str_forgot_password_title);
        mActionBarTitleTV.setText(mTitle);
        mActionBarRightBtn.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.forgot_password_pic_check_number_iv:
                refreshCaptcha();
                break;
            case R.id.forgot_password_get_check_number_btn:
                requestCheckNumber();
                // The same check as in requestCheckNumber is repeated so step two opens as soon as
                // the input is valid, without waiting for the server reply. The name is copied
                // into a disabled field so it cannot be edited in step two.
                if (!TextUtils.isEmpty(userName) && (IdCardValidator.isPhoneNumber(userName) || IdCardValidator.isEmail(userName))) {
                    switchStep(false);
                    loginUserNameEt.setText(userName);
                    loginUserNameEt.setEnabled(false);
                }
                break;
            case R.id.forgot_password_password_show_btn:
                togglePasswordVisibility(newPasswordEt);
                break;
            case R.id.forgot_password_resend_check_number_btn:
                requestCheckNumber();
                break;
            case R.id.forgot_password_enter_btn:
                submitNewPassword();
                break;
            case R.id.action_bar_back_btn:
                // In step one the back button leaves the screen; in step two it only returns to
                // step one.
                if (isCheckNumberStep) {
                    mActivity.onBackPressed();
                } else {
                    switchStep(true);
                }
                break;
        }
    }

    /**
     * Keeps the two layouts and the flag in agreement, with exactly one of the layouts visible.
     */
    private void switchStep(boolean isCheckNumberStep) {
        getCheckNumberLayout.setVisibility(isCheckNumberStep ? View.VISIBLE : View.GONE);
        changePasswordLayout.setVisibility(!isCheckNumberStep ? View.VISIBLE : View.GONE);
        this.isCheckNumberStep = isCheckNumberStep;
    }

    private void togglePasswordVisibility(EditText contentEt) {
        // 129 equals TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 128), the masked type the
        // else branch sets. A masked field therefore becomes visible, any other type becomes
        // masked again, and the icon follows the state.
        if (contentEt.getInputType() == 129) {
            contentEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordShowIv.setImageResource(R.mipmap.icon_show_password);
        } else {
            contentEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordShowIv.setImageResource(R.mipmap.icon_hide_password);
        }
        // Changing the input type can move the cursor, so it is put back at the end; with 10
        // characters it lands at index 10.
        contentEt.setSelection(contentEt.getText().length());
    }

    private void refreshCaptcha() {
        // Draws a new six-character code into a 100 by 40 bitmap, then takes the helper's current
        // code as the expected answer.
        Bitmap bitmap = captchaHelper.createBitmap(100, 40, captchaHelper.generateCode(6));
        picCheckNumberIv.setImageBitmap(bitmap);
        captchaCode = captchaHelper.getCode();
        // Re-checks text already typed against the new code, so an earlier match no longer enables
        // the button once the captcha changes.
        getCheckNumberBtn.setEnabled(captchaCode.equals(picCheckNumberEt.getText().toString()));
    }

    private void requestCheckNumber() {
        // userName is stored even when it is invalid; the button handler checks it again before
        // switching steps.
        userName = userNameEt.getText().toString();
        // Accepts only a non-empty phone number or email as judged by IdCardValidator; anything
        // else shows a toast and sends nothing.
        if (TextUtils.isEmpty(userName) || !(IdCardValidator.isPhoneNumber(userName) || IdCardValidator.isEmail(userName))) {
            ToastUtils.show(mActivity, R.string.str_forgot_password_user_name_error_toast, Toast.LENGTH_SHORT);
        } else {
            GetCheckNumRequest request = new GetCheckNumRequest();
            request.setUser(userName);
            request.setType(2);
            // The request goes through the timer helper, which also drives the countdown shown by
            // onTick.
            countDownHelper.requestCheckNumber(request);
        }
    }

    private void submitNewPassword() {
        String newPassword = newPasswordEt.getText().toString();
        // The length must be 8 to 16 inclusive: 7 characters are rejected, 8 and 16 pass, and 17
        // is rejected.
        if (TextUtils.isEmpty(newPassword) || newPassword.length() < 8 || newPassword.length() > 16) {
            ToastUtils.show(mActivity, R.string.str_forgot_password_password_error_toast, Toast.LENGTH_SHORT);
        } else {
            String checkNumber = checkNumberEt.getText().toString();
            if (TextUtils.isEmpty(checkNumber)) {
                ToastUtils.show(mActivity, R.string.str_check_number_not_empty);
            } else {
                FindPasswordRequest request = new FindPasswordRequest();
                request.setPassword(newPassword);
                // Uses the name from step one, not the text in loginUserNameEt.
                request.setUser(userName);
                request.setVerifacationCode(checkNumber);
                presenter.findPassword(request);
            }
        }
    }

    static class ForgotPasswordHandler extends Handler {

        WeakReference<ForgotPasswordFragment> fragmentRef;

        ForgotPasswordHandler(ForgotPasswordFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Dispatches on msg.what, compared with string resource ids, after dismissing the progress
         * dialog. A check-number success swaps the layouts to step two, a change-password success
         * leaves the screen, and each failure shows its toast.
         */
        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null) {
                ForgotPasswordFragment fragment = fragmentRef.get();
                fragment.dismissProgressDialog();
                switch (msg.what) {
                    case R.string.msg_get_check_number_succeed:
                        fragment.getCheckNumberLayout.setVisibility(View.GONE);
                        fragment.changePasswordLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.string.msg_get_check_number_failed:
                        ToastUtils.show(mActivity, R.string.msg_get_check_number_failed, Toast.LENGTH_SHORT);
                        break;
                    case R.string.msg_change_password_succeed:
                        mActivity.onBackPressed();
                        break;
                    case R.string.msg_change_password_failed:
                        ToastUtils.show(mActivity, R.string.msg_change_password_failed, Toast.LENGTH_SHORT);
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
        // Unregisters from the shared timer so later ticks no longer reach this detached fragment.
        countDownHelper.setTickListener(null);
    }

    @Override
    public boolean onBackPressed() {
        // In step two the back press is consumed, the form returns to step one, and true reports
        // it as handled. In step one, or once isFinished is set, false lets the normal back
        // handling run.
        if (!isCheckNumberStep && !isFinished) {
            switchStep(true);
            return true;
        }
        return false;
    }

    @Override
    public void findPasswordSuccess(Object data) {
        ToastUtils.show(mActivity, R.string.str_found_password_succeed, Toast.LENGTH_SHORT);
        // Pushes LoginFragment under the tag "LoginFragment", the same text as TAG_LOGIN_FRAGMENT.
        mActivity.pushFragment(new LoginFragment(), "LoginFragment", true);
    }

    @Override
    public void findPasswordError(String message) {
        // Error and empty-data replies show the presenter's message and leave the form as it was
        // filled in.
        ToastUtils.show(mActivity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void findPasswordDataNull(String message) {
        ToastUtils.show(mActivity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onTick(long remaining) {
        // Any nonzero count becomes the label, so 45 shows as "45秒后重试"; zero restores the normal
        // get-check-number text.
        if (resendCheckNumberBtn != null) {
            if (remaining != 0) {
                resendCheckNumberBtn.setText(remaining + "秒后重试");
            } else {
                resendCheckNumberBtn.setText(R.string.str_get_check_number);
            }
        }
    }
}
