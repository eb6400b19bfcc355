/*
 * Shows the account security screen, built from the activity's userInfo. Each row shows whether a
 * phone and an email are bound, and the identity verification status. Taps open the
 * change-password, bind-phone, bind-email and real-name screens through mActivity. The fragment
 * passes itself as a CallbackWithFailure to the bind and real-name screens, and each of the three
 * callback methods updates one row. onFailure marks the phone bound, onSuccess marks the email
 * bound, and onComplete sets the real-name row to the review text. initView fills the rows before
 * initData sets the title.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.impl.CallbackWithFailure;

/**
 * 账号安全界面
 */
public class AccountSecurityFragment extends BaseFragment implements CallbackWithFailure {

    @BindView(R.id.account_security_change_password_tv)
    TextView mChangePasswordTv;
    @BindView(R.id.account_security_change_password_rl)
    RelativeLayout mChangePasswordRl;
    @BindView(R.id.account_security_bind_phone_tv)
    TextView mBindPhoneTv;
    @BindView(R.id.account_security_bind_phone_result_tv)
    TextView mBindPhoneResultTv;
    @BindView(R.id.account_security_bind_phone_rl)
    RelativeLayout mBindPhoneRl;
    @BindView(R.id.account_security_bind_email_tv)
    TextView mBindEmailTv;
    @BindView(R.id.account_security_bind_email_result_tv)
    TextView mBindEmailResultTv;
    @BindView(R.id.account_security_bind_email_rl)
    RelativeLayout mBindEmailRl;
    @BindView(R.id.account_security_real_name_authentication_tv)
    TextView mRealNameAuthenticationTv;
    @BindView(R.id.account_security_real_name_authentication_result_tv)
    TextView mRealNameAuthenticationResultTv;
    @BindView(R.id.account_security_real_name_authentication_rl)
    RelativeLayout mRealNameAuthenticationRl;
    Unbinder unbinder;

    /**
     * The arguments Bundle is empty, so getArguments is non-null but carries no values.
     */
    public static AccountSecurityFragment newInstance() {
        AccountSecurityFragment fragment = new AccountSecurityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.fragment_account_security, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        // initView reads mActivity.userInfo, so the activity must already hold the user when the
        // view is created.
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initView() {
        // With no user info the result rows keep whatever text the layout gives them.
        if (mActivity.userInfo == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a phone of "" leaves the row untouched
        // and only a non-empty value shows it as bound.
        if (!TextUtils.isEmpty(mActivity.userInfo.getPhone())) {
            mBindPhoneResultTv.setText(R.string.str_my_self_binded);
        }
        if (!TextUtils.isEmpty(mActivity.userInfo.getEmail())) {
            mBindEmailResultTv.setText(R.string.str_my_self_binded);
        }
        // The status text comes from AppConfig for the value of getIsIdentity, looked up with the
        // activity as context.
        String identityStatus = AppConfig.getIdentityStatusText(mActivity, mActivity.userInfo.getIsIdentity());
        mRealNameAuthenticationResultTv.setText(identityStatus);
    }

    @Override
    public void initData() {
        initTitle();
    }

    @OnClick({R.id.action_bar_back_btn, R.id.account_security_change_password_rl,
            R.id.account_security_bind_phone_rl, R.id.account_security_bind_email_rl,
            R.id.account_security_real_name_authentication_rl})
    @Override
    public void onViewClicked(View view) {
        // The base handling runs first, before this fragment's own routing by id.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.account_security_change_password_rl:
                ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                mActivity.addFragment(changePasswordFragment, "ChangePasswordFragment", true);
                break;
            case R.id.account_security_bind_phone_rl:
                // true selects phone binding and false selects email binding. Both screens get
                // this fragment as the callback that updates the rows here.
                BindPhoneOrEmailFragment bindPhoneFragment = BindPhoneOrEmailFragment.newInstance(true, this);
                mActivity.addFragment(bindPhoneFragment, "BindPhoneOrEmailFragment", true);
                break;
            case R.id.account_security_bind_email_rl:
                BindPhoneOrEmailFragment bindEmailFragment = BindPhoneOrEmailFragment.newInstance(false, this);
                // Phone and email screens are added under the same tag,
                // "BindPhoneOrEmailFragment".
                mActivity.addFragment(bindEmailFragment, "BindPhoneOrEmailFragment", true);
                break;
            case R.id.account_security_real_name_authentication_rl:
                // The real-name screen also reports back through this fragment, ending in
                // onComplete.
                RealNameAuthenticationFragment realNameAuthenFragment = RealNameAuthenticationFragment.newInstance(this);
                mActivity.addFragment(realNameAuthenFragment, "RealNameAuthenticationFragment", true);
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String tag) {
        mBindPhoneResultTv.setText(R.string.str_my_self_binded);
    }

    @Override
    public void onSuccess(String message) {
        mBindEmailResultTv.setText(R.string.str_my_self_binded);
    }

    @Override
    public void onComplete() {
        mRealNameAuthenticationResultTv.setText(R.string.str_account_security_review);
    }

    private void initTitle() {
        // The title is set straight from a resource id, so the inherited mTitle field is not
        // updated here.
        mActionBarTitleTV.setText(R.string.str_account_security);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
        // Clears all eleven bound fields, so the callbacks above must not run after the view is
        // destroyed or they would hit null views.
        unbinder.unbind();
    }

}
