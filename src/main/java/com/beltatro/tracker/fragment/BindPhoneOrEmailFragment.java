/*
 * Binds a phone number or email address to the current user in two steps. In the first step the
 * user types an account and copies a picture captcha; the "get check number" button is enabled
 * only while the typed text equals the drawn code. Requesting a code validates the account format,
 * hands the request to the shared SmsCodeTimer, and switches to a second step that shows the
 * account and a code field. Submitting sends a phone or email bind request through the presenter,
 * whose callbacks show toasts and, on success, store the account, notify the callback and leave.
 * checkNumberStep records which step is visible, and back navigation in step two returns to step
 * one until a bind succeeds.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.BindAccountContract;
import com.beltatro.tracker.http.presenter2.BindContactPresenter;
import com.beltatro.tracker.http.request.BindEmailRequest;
import com.beltatro.tracker.http.request.BindPhoneRequest;
import com.beltatro.tracker.http.request.GetCheckNumRequest;
import com.beltatro.tracker.impl.CallbackWithFailure;
import com.beltatro.tracker.util.CaptchaGenerator;
import com.beltatro.tracker.util.IdCardValidator;
import com.beltatro.tracker.util.SmsCodeTimer;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;

/**
 * Acts as the tick listener for the send timer and as both the phone and email view for one
 * presenter.
 */
public class BindPhoneOrEmailFragment extends BaseFragment implements SmsCodeTimer.TickListener,
        BindAccountContract.View2.PhoneBindView,
        BindAccountContract.View2.EmailBindView {
    /**
     * These views are assigned by BindPhoneOrEmailFragment_ViewBinding in onCreateView and set
     * back to null by unbind in onDestroyView, so they can be used only between those two calls.
     */
    @BindView(R.id.bind_phone_pic_check_number_et)
    EditText mPicCheckNumberEt;
    @BindView(R.id.bind_phone_user_name_et)
    EditText mUserNameEt;
    @BindView(R.id.bind_phone_pic_check_number_iv)
    ImageView mPicCheckNumberIv;
    @BindView(R.id.bind_phone_get_check_number_btn)
    Button mGetCheckNumberBtn;
    @BindView(R.id.bind_phone_get_check_number_ll)
    LinearLayout mGetCheckNumberLl;
    @BindView(R.id.bind_phone_account_tv)
    TextView mAccountTv;
    @BindView(R.id.bind_phone_or_email_title_tv)
    TextView mPhoneAndEmailTitleTv;
    @BindView(R.id.bind_phone_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.bind_phone_resend_check_number_btn)
    Button mResendCheckNumberBtn;
    @BindView(R.id.bind_phone_check_number_et)
    EditText mCheckNumberEt;
    @BindView(R.id.bind_phone_enter_btn)
    Button mEnterBtn;
    @BindView(R.id.bind_phone_ll)
    LinearLayout mBindPhoneLl;
    Unbinder unbinder;

    private CaptchaGenerator captchaGenerator;
    /**
     * Code currently drawn in mPicCheckNumberIv; the captcha watcher compares input against it, so
     * it must be set before the first keystroke, which initData does through refreshCaptcha.
     */
    private String captchaCode;
    /**
     * Account captured when a code is requested; submitBind and the success callbacks use this
     * value, so edits to the field after the request do not change what gets bound.
     */
    private String userAccount;
    /**
     * Shared instance from getInstance; this fragment registers itself as its tick listener in
     * onCreate and removes itself in onDetach.
     */
    private SmsCodeTimer checkNumberSender;
    private BindAccountContract.Model bindPresenter;
    /**
     * True while the account-and-captcha layout is showing, false while the code-entry layout is
     * showing.
     */
    private boolean checkNumberStep;
    /**
     * Read from the arguments; if there are no arguments it stays false, and the fragment runs in
     * email mode.
     */
    private boolean bindByPhone;
    private CallbackWithFailure bindCallback;
    /**
     * Set by either success callback so that onBackPressed stops turning the closing back press
     * into a return to step one.
     */
    private boolean bindSucceeded = false;

    public static final String KEY_BIND_TYPE = "key_of_bind_type";

    /**
     * The bind type goes into the argument Bundle, but the callback is only held in a field on
     * this instance.
     */
    public static BindPhoneOrEmailFragment newInstance(boolean isBindPhone, CallbackWithFailure callback) {
        BindPhoneOrEmailFragment fragment = new BindPhoneOrEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_BIND_TYPE, isBindPhone);
        fragment.setArguments(bundle);
        fragment.setBindCallback(callback);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bindByPhone = getArguments().getBoolean(KEY_BIND_TYPE);
        }
        captchaGenerator = CaptchaGenerator.getInstance(mActivity);
        // Registering here means countdown ticks reach this fragment even before its views exist;
        // onTick checks for null views for that reason.
        checkNumberSender = SmsCodeTimer.getInstance(mActivity);
        checkNumberSender.setTickListener(this);
        //绑定接口
        bindPresenter = new BindContactPresenter(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mMainView is assigned before super.onCreateView runs, and views are bound before
        // initView and initData, because both of those use the bound fields.
        mMainView = inflater.inflate(R.layout.fragment_bind_phone_or_email, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        mPicCheckNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The match is an exact, case-sensitive String.equals. For example, a drawn "aB3xQ9"
            // with typed "ab3xq9" leaves the button disabled.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String inputCode = s.toString();
                    mGetCheckNumberBtn.setEnabled(captchaCode.equals(inputCode));
                }
            }
        });
    }

    @Override
    public void initData() {
        setActionBarTitle();
        //生成验证码
        refreshCaptcha();
        //获取验证码
        checkNumberStep = true;
    }

    private void setActionBarTitle() {
        mActionBarTitleTV.setText(R.string.str_bind_phone_or_email);
    }

    /**
     * 刷新图形验证码
     */
    private void refreshCaptcha() {
        // Draws a 6-character code into a 100x40 bitmap. captchaCode is read back from the
        // generator so the watcher compares against the code on screen. A new captcha re-checks
        // the button against the input already typed.
        Bitmap codeBitmap = captchaGenerator.createBitmap(100, 40, captchaGenerator.generateCode(6));
        mPicCheckNumberIv.setImageBitmap(codeBitmap);
        captchaCode = captchaGenerator.getCode();
        mGetCheckNumberBtn.setEnabled(captchaCode.equals(mPicCheckNumberEt.getText().toString()));
    }

    /**
     * 请求获取短信验证码
     */
    private void requestCheckNumber() {
        // The field is read before validation, so an invalid entry still replaces the stored
        // account even though no request is sent.
        userAccount = mUserNameEt.getText().toString();
        if (bindByPhone) {
            // Empty or malformed input shows a toast and returns, which leaves the user in step
            // one.
            if (TextUtils.isEmpty(userAccount) || !IdCardValidator.isMobileNumber(userAccount)) {
                ToastUtils.show(mActivity, R.string.str_bind_phone_number_is_error, Toast.LENGTH_SHORT);
                return;
            }
        } else {
            if (TextUtils.isEmpty(userAccount) || !IdCardValidator.isEmail(userAccount)) {
                ToastUtils.show(mActivity, R.string.str_bind_email_is_error, Toast.LENGTH_SHORT);
                return;
            }
        }
        GetCheckNumRequest checkNumRequest = new GetCheckNumRequest();
        checkNumRequest.setUser(userAccount);
        checkNumRequest.setType(3);
        // The timer sends the request. The view switches to step two right away, without waiting
        // for a reply; the outcome arrives as a toast through onCheckNumberSent or
        // onCheckNumberFailed.
        checkNumberSender.requestCheckNumber(checkNumRequest);
        refreshBindInfo();
    }

    /**
     * 提交绑定请求
     */
    private void submitBind() {
        // An empty code shows a toast and sends nothing. Otherwise the request pairs
        // AppConfig.currentUser with the account captured in requestCheckNumber.
        String inputNumber = mCheckNumberEt.getText().toString();
        if (TextUtils.isEmpty(inputNumber)) {
            ToastUtils.show(mActivity, R.string.str_check_number_not_empty);
        } else {
            if (bindByPhone) {
                BindPhoneRequest request = new BindPhoneRequest();
                request.setUser(AppConfig.currentUser);
                request.setPhone(userAccount);
                request.setVerifacationCode(inputNumber);
                bindPresenter.bindPhone(request);

            } else {
                BindEmailRequest request = new BindEmailRequest();
                request.setUser(AppConfig.currentUser);
                request.setEmail(userAccount);
                request.setVerifacationCode(inputNumber);
                bindPresenter.bindEmail(request);
            }
        }
    }

    /**
     * 切换步骤
     *
     * @param state true 输入手机和验证码的界面
     *              false 输入短信验证码界面
     */
    private void setCheckNumberStep(boolean state) {
        // The two layouts are mutually exclusive: true shows only the request layout and false
        // shows only the code-entry layout.
        mGetCheckNumberLl.setVisibility(state ? View.VISIBLE : View.GONE);
        mBindPhoneLl.setVisibility(state ? View.GONE : View.VISIBLE);
        checkNumberStep = state;
    }

    /**
     * 刷新绑定内容
     */
    private void refreshBindInfo() {
        // The login name comes from preferences rather than from the request, so step two shows
        // which user the account will be attached to.
        String account = PreferenceHelper.getString(mActivity, "key_of_login_user_name");
        mAccountTv.setText(account);
        mPhoneAndEmailTitleTv.setText(bindByPhone ? R.string.str_bind_phone : R.string.str_bind_email);
        mPhoneTv.setText(userAccount);
        setCheckNumberStep(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick({R.id.bind_phone_pic_check_number_iv,
            R.id.bind_phone_get_check_number_btn,
            R.id.bind_phone_resend_check_number_btn,
            R.id.bind_phone_enter_btn,
            R.id.action_bar_back_btn})
    @Override
    public void onViewClicked(View view) {
        // The resend button runs the same path as the first request. It reads mUserNameEt again,
        // validates it, sends the request and refreshes step two.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.bind_phone_pic_check_number_iv:
                refreshCaptcha();
                break;
            case R.id.bind_phone_get_check_number_btn:
                requestCheckNumber();
                break;
            case R.id.bind_phone_resend_check_number_btn:
                requestCheckNumber();
                break;
            case R.id.bind_phone_enter_btn:
                submitBind();
                break;
            case R.id.action_bar_back_btn:
                // In step one the back button leaves through the activity; in step two it only
                // returns to step one and keeps the typed values.
                if (checkNumberStep) {
                    mActivity.onBackPressed();
                } else {
                    setCheckNumberStep(true);
                }
                break;
        }
    }

    @Override
    public void bindPhoneSuccess(String msg, Object data) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
        // Set before onBackPressed is called, so this fragment's own onBackPressed returns false
        // and does not pull the view back to step one.
        bindSucceeded = true;
        // Writes the bound account into the activity's user info so that screens reading it see
        // the new phone without reloading.
        mActivity.userInfo.setPhone(userAccount);
        if (bindCallback != null) {
            bindCallback.onFailure(userAccount);
        }
        mActivity.onBackPressed();
    }

    public void onCheckNumberSent(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void bindPhoneError(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void bindPhoneDataNull(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void bindEmailSuccess(String msg, Object data) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
        bindSucceeded = true;
        // As with the phone path, the account is written to the user info and bindSucceeded is set
        // before leaving.
        mActivity.userInfo.setEmail(userAccount);
        if (bindCallback != null) {
            bindCallback.onSuccess(userAccount);
        }
        mActivity.onBackPressed();
    }

    @Override
    public void bindEmailError(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void bindEmailDataNull(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    public void onCheckNumberFailed(String msg) {
        ToastUtils.show(mActivity, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Views are null after unbind while the timer can still tick until onDetach, hence the null
     * check. A nonzero value shows a seconds countdown on both buttons, for example 42 gives
     * "42秒后重试"; zero restores the normal label. Only the labels change here, not whether the
     * buttons are enabled.
     */
    @Override
    public void onTick(long remainTime) {
        if (mResendCheckNumberBtn != null) {
            if (remainTime != 0) {
                mResendCheckNumberBtn.setText(remainTime + "秒后重试");
                mGetCheckNumberBtn.setText(remainTime + "秒后重试");
            } else {
                mResendCheckNumberBtn.setText(R.string.str_get_check_number);
                mGetCheckNumberBtn.setText(R.string.str_get_check_number);
            }
        }
    }


    public CallbackWithFailure getBindCallback() {
        return bindCallback;
    }

    public void setBindCallback(CallbackWithFailure bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so the shared timer stops calling into this fragment after it is
        // detached.
        checkNumberSender.setTickListener(null);
    }

    /**
     * Returns true, consuming the press, only in step two before a successful bind; it then
     * returns to step one. In step one, or after success, it returns false so the host handles the
     * press.
     */
    @Override
    public boolean onBackPressed() {
        if (!checkNumberStep && !bindSucceeded) {
            setCheckNumberStep(true);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is what the null check in onTick relies on.
        unbinder.unbind();
    }
}
