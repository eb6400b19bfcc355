/*
 * Runs registration with a phone number or email: the user requests a verification code, enters it
 * with a password, then submits. Code requests go through the shared SmsCodeTimer, whose countdown
 * ticks come back into onTick to relabel the code button; the listener is set in onCreate and
 * cleared in onDetach. register checks the fields and the number the code was sent to, then sends
 * a ClientRegisterRequest through the presenter. On success it opens LoginFragment and passes it
 * the entered phone and password; errors and empty replies show toasts. The action bar's right
 * button opens organization registration instead.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltatro.tracker.R;
import com.beltatro.tracker.http.contract.ClientRegisterContract;
import com.beltatro.tracker.http.presenter2.ClientRegisterPresenter;
import com.beltatro.tracker.http.request.ClientRegisterRequest;
import com.beltatro.tracker.http.request.GetCheckNumRequest;
import com.beltatro.tracker.util.IdCardValidator;
import com.beltatro.tracker.util.SmsCodeTimer;
import com.beltatro.tracker.util2.ToastUtils;

import java.lang.ref.WeakReference;

public class RegisterFragment extends BaseFragment implements
        SmsCodeTimer.TickListener, ClientRegisterContract.View2
{
    private final String TAG = "RegisterFragment";

    /**
     * Starts true in initData, which shows the password as plain text, and is flipped by
     * togglePasswordVisibility.
     */
    private boolean passwordVisible;

    private boolean enabled;


    private LinearLayout normalLayout;

    private EditText phoneEt;
    private EditText checkNumberEt;
    private Button checkNumberBtn;
    private EditText passwordEt;
    private ImageView passwordToggle;
    private TextView noteTv;
    private Button registerBtn;

    private RegisterHandler handler;
    private SmsCodeTimer verifyCodeManager;
    private String unusedText;
    /**
     * Overwritten from the phone field on each code request and each register attempt.
     */
    private String phone;
    /**
     * The number or email the last code was requested for. It stays null until a code is
     * requested, and in that case register skips the match check.
     */
    private String requestedPhone;

    public static RegisterFragment newInstance(String param1, String param2)
    {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public RegisterFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // The handler keeps only a weak reference to this fragment.
        handler = new RegisterHandler(this);
        registerPresenter = new ClientRegisterPresenter(this);
        verifyCodeManager = SmsCodeTimer.getInstance(mActivity);
        // This fragment registers as the tick listener so that onTick can drive the button label.
        verifyCodeManager.setTickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        mMainView = inflater.inflate(R.layout.fragment_register, container,
                false);
        super.onCreateView(inflater, container, savedInstanceState);
        // initView must run before initData, because initData sets the transformation method on
        // passwordEt, which initView looks up.
        initView();
        initData();

        return mMainView;
    }

    @Override
    public void initView()
    {
        normalLayout = mMainView.findViewById(R.id
                .register_normal_ll);
        phoneEt = mMainView.findViewById(R.id.register_normal_phone_number_et);
        passwordEt =
                mMainView.findViewById(R.id
                        .register_normal_password_et);
        passwordToggle = mMainView.findViewById(R.id
                        .register_normal_password_show_btn);
        // Clicks on the toggle, the code button and the register button all go to onClick, which
        // dispatches by view id.
        passwordToggle.setOnClickListener(this);
        checkNumberEt = mMainView.findViewById(R.id
                        .register_normal_check_number_et);
        checkNumberBtn = mMainView.findViewById(R.id
                        .register_normal_check_number_btn);
        checkNumberBtn.setOnClickListener(this);

        noteTv = mMainView.findViewById(R.id.register_normal_note_tv);

        registerBtn = mMainView.findViewById(R.id.register_register_btn);
        registerBtn.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        setupActionBar();
        // default show password
        passwordEt.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());
        passwordVisible = true;
    }

    private void setupActionBar()
    {
        // The action bar views come from BaseFragment; the right button is reused as a link to
        // organization registration.
        mActionBarTitleTV.setText(R.string.str_register_phone_fast);
        mActionBarRightBtn.setText(R.string
                .str_register_organization);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setBackgroundResource(R.color.tran);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Clears the listener so that ticks from the shared timer after detach no longer reach
        // this fragment's views.
        verifyCodeManager.setTickListener(null);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_normal_check_number_btn://获取验证码
                checkPhoneNumber();
                break;

            case R.id.register_register_btn:
                // The keyboard is hidden through the form layout's window token before the fields
                // are read and checked.
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(normalLayout.getWindowToken(),
                        0);
                register();
                break;

            case R.id.register_normal_password_show_btn:
                togglePasswordVisibility(passwordEt);
                break;

            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;

            case R.id.action_bar_right_btn:
                mActivity.showFragment(new RegisterOrganizationFragment(),
                        "RegisterOrganizationFragment", true);
                break;

            default:
                break;

        }
    }

    private void checkPhoneNumber()
    {
        phone =phoneEt.getText().toString();
        // The entry is accepted when it is non-empty and passes either the phone check or the
        // email check; otherwise a toast is shown and no request is sent.
        if(!TextUtils.isEmpty(phone) &&(IdCardValidator.isPhoneNumber(phone) || IdCardValidator.isEmail(phone))){
            GetCheckNumRequest checkNumRequest = new GetCheckNumRequest();
            checkNumRequest.setUser(phone);
            checkNumRequest.setType(1);
            // Recorded before the request goes out, so register compares later input with this
            // value whether or not the code arrived.
            requestedPhone = phone;
            verifyCodeManager.requestCheckNumber(checkNumRequest);
        }else{
            ToastUtils.showToast(mActivity,R.string.str_register_phone_or_email_is_error,Toast.LENGTH_SHORT);
        }

    }

    private void register()
    {
        phone = phoneEt.getText().toString();
        String code = checkNumberEt.getText().toString();
        String pass = passwordEt.getText().toString();
        // The checks run in order and the first failing one shows its toast: empty phone, empty
        // code, empty password, bad phone or email format, changed phone, then password length.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mActivity,"请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mActivity,"请输入验证码");
        }  else if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast(mActivity,"请输入密码");
        } else if(!(TextUtils.isEmpty(phone)) && (!IdCardValidator.isPhoneNumber(phone) && !IdCardValidator.isEmail(phone))){
            ToastUtils.showToast(mActivity,R.string.str_register_phone_or_email_is_error,Toast.LENGTH_SHORT);
            return;
        }else if (requestedPhone != null && !phone.equals(requestedPhone)) {
            ToastUtils.showToast(mActivity, R.string.str_register_phone_or_email_is_wrong, Toast.LENGTH_SHORT);
            return ;
        }else if (TextUtils.isEmpty(pass) || pass.length() < 8 || pass.length() > 15) {
            ToastUtils.showToast(mActivity,"密码格式不正确",Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(code)){
            ToastUtils.showToast(mActivity,"请填写验证码！",Toast.LENGTH_SHORT);
        }else{
            // The request is built from the values read at the top of the method, so it carries
            // the phone that passed the match check.
            ClientRegisterRequest request = new ClientRegisterRequest();
            request.setPhone(phone);
            request.setPassword(pass);
            request.setVerifacationCode(code);
            registerPresenter.register(request);
        }
    }


    private void togglePasswordVisibility(EditText passwordEt)
    {
        if (!passwordVisible) {
            passwordToggle.setImageResource(R.mipmap.icon_show_password);
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            passwordVisible = true;
        } else {
            passwordToggle.setImageResource(R.mipmap.icon_hide_password);
            passwordEt
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            passwordVisible = false;
        }
        // Keeps the cursor at the end of the text after the display mode changes.
        passwordEt.setSelection(passwordEt.getText().length());
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void onSuccess(String rspCod, Object data)
    {
        // The credentials passed to LoginFragment are read again from the fields, not taken from
        // the request that was sent.
        mActivity.showFragment(new LoginFragment(),
                "LoginFragment", true);
        LoginFragment.loginWithCredentials(phoneEt.getText().toString(),passwordEt.getText().toString());
    }

    @Override
    public void onError(String rspMsg)
    {
        // The server's message is shown as it is.
        ToastUtils.showToast(mActivity, rspMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDataNull(String rspMsg)
    {
        ToastUtils.showToast(mActivity, R.string.str_server_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onTick(long remaining)
    {
        // checkNumberBtn is null until initView has run, so earlier ticks are ignored.
        if (checkNumberBtn != null) {
            // remaining is in seconds, for example 42 shows "42秒后重试". At 0 the label returns to
            // the resend text.
            if (remaining != 0) {
                checkNumberBtn.setText(remaining + "秒后重试");
            } else {
                checkNumberBtn.setText(R.string.str_again_send);
            }
        }


    }

    /**
     * Holds the fragment weakly. Each message's what is a string resource id; every message first
     * dismisses the progress dialog, then shows the toast for its id, and unknown ids show
     * nothing.
     */
    static class RegisterHandler extends Handler
    {
        WeakReference<RegisterFragment> fragmentRef;

        RegisterHandler(RegisterFragment fragment)
        {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            if (fragmentRef != null) {
                RegisterFragment fragment =
                        fragmentRef.get();
                fragment.dismissProgressDialog();
                switch (msg.what) {
                    case R.string.msg_get_check_number_failed:
                        ToastUtils.showToast(mActivity, R
                                .string.msg_get_check_number_failed, Toast
                                .LENGTH_SHORT);
                        break;

                    case R.string.msg_get_check_number_succeed:
                        ToastUtils.showToast(mActivity, R
                                .string.str_register_get_check_number_finish,
                                Toast.LENGTH_SHORT);
                        break;

                    case R.string.msg_register_failed:
                        ToastUtils.showToast(mActivity, R
                                .string.msg_register_failed, Toast.LENGTH_SHORT);
                        break;

                    case R.string.msg_register_succeed:
                        ToastUtils.showToast(mActivity, R
                                .string.msg_register_succeed, Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }

    ;


    /**
     * Created in onCreate and used only by register to send the request.
     */
    private ClientRegisterContract.Model registerPresenter;

}
