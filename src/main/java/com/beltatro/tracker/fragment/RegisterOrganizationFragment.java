/*
 * Two-step organization sign-up screen. In step one, submitInfo checks the user name, organization
 * name and code, administrator name and phone, then stores them in registerRequest and shows the
 * second panel. In step two the user asks for an SMS code through SmsCodeTimer, whose countdown
 * returns through onTick, and enters a password. submitRegister then sends the completed request
 * to the presenter. On success the fragment opens LoginFragment and passes it the registered user
 * name and password. checkNumberStep decides what back does: from step two it returns to step one,
 * from step one it goes to login.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.http.contract.OrganizationRegisterContract;
import com.beltatro.tracker.http.presenter2.OrganizationRegisterPresenter;
import com.beltatro.tracker.http.request.GetCheckNumRequest;
import com.beltatro.tracker.http.request.OrganizationRegisterRequest;
import com.beltatro.tracker.util.IdCardValidator;
import com.beltatro.tracker.util.SmsCodeTimer;
import com.beltatro.tracker.util2.ToastUtils;

import java.lang.ref.WeakReference;

public class RegisterOrganizationFragment extends BaseFragment implements SmsCodeTimer.TickListener, OrganizationRegisterContract.View2 {

  /**
   * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;

  @BindView(R.id.register_organization_user_name_et)
  EditText mUserNameEt;
  @BindView(R.id.register_organization_organizations_name_et)
  EditText mOrganizationsNameEt;
  @BindView(R.id.register_organization_organizations_code_example_btn)
  Button mOrganizationsCodeExampleBtn;
  @BindView(R.id.register_organization_organizations_code_et)
  EditText mOrganizationsCodeEt;
  @BindView(R.id.register_organization_administrators_name_et)
  EditText mAdministratorsNameEt;
  @BindView(R.id.register_organization_phone_number_et)
  EditText mPhoneNumberEt;
  @BindView(R.id.register_organization_agree_cb)
  CheckBox mAgreeCb;
  @BindView(R.id.register_organization_next_btn)
  Button mNextBtn;
  @BindView(R.id.register_organization_info_ll)
  LinearLayout mInfoLl;

  @BindView(R.id.register_organization_check_number_btn)
  Button mCheckNumberBtn;
  @BindView(R.id.register_organization_check_number_et)
  EditText mCheckNumberEt;
  @BindView(R.id.register_organization_password_show_btn)
  ImageView mPasswordShowBtn;
  @BindView(R.id.register_organization_password_et)
  EditText mPasswordEt;
  @BindView(R.id.register_organization_register_btn)
  Button mRegisterBtn;
  @BindView(R.id.register_check_number_ll)
  LinearLayout mCheckNumberLl;

  private final String TAG = "RegisterFragment";

  /**
   * Obtained from SmsCodeTimer.getInstance. This fragment is its tick listener from onCreate until
   * onDestroy.
   */
  private SmsCodeTimer checkNumberManager;

  /**
   * True while the SMS-code and password panel is visible. The action bar back button and
   * onBackPressed both read it to choose between going back a step and leaving for login.
   */
  private boolean checkNumberStep;
  /**
   * While true, the field uses HideReturnsTransformationMethod and shows plain text, and the next
   * toggle switches to PasswordTransformationMethod, which masks it. initData starts it as true.
   */
  private boolean passwordHidden;
  /**
   * Created and filled in submitInfo. submitRegister then adds the password and code to this same
   * object, so registering works only after the first step has passed. onSuccess reads the
   * user name and password back from it.
   */
  private OrganizationRegisterRequest registerRequest;
  private String pendingPhone;
  /**
   * Phone value taken from the phone field by the latest requestCheckNumber call.
   */
  private String phoneNumber;
  private OrganizationRegisterContract.Model presenter;

  private ResultHandler resultHandler;

  public RegisterOrganizationFragment() {
  }

  public static RegisterOrganizationFragment newInstance() {
    Bundle args = new Bundle();
    RegisterOrganizationFragment fragment = new RegisterOrganizationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Turns a message into a toast after dismissing the fragment's progress dialog. Each msg.what is
   * a string resource id. The fragment is held through a WeakReference, so queued messages do not
   * keep it reachable.
   */
  static class ResultHandler extends Handler {

    WeakReference<RegisterOrganizationFragment> fragmentRef;

    ResultHandler(RegisterOrganizationFragment regFragment) {
      fragmentRef = new WeakReference<>(regFragment);
    }

    @Override
    public void handleMessage(Message msg) {
      if (fragmentRef != null) {
        fragmentRef.get().dismissProgressDialog();
        // Only the check-number success case shows a different text
        // (str_register_get_check_number_finish). The other cases show the same string they match.
        // Any other value only dismisses the dialog.
        switch (msg.what) {
          case R.string.msg_get_check_number_succeed:
            ToastUtils.showToast(mActivity, R.string.str_register_get_check_number_finish, Toast.LENGTH_SHORT);
            break;
          case R.string.msg_get_check_number_failed:
            ToastUtils.showToast(mActivity, R.string.msg_get_check_number_failed, Toast.LENGTH_SHORT);
            break;
          case R.string.msg_register_succeed:
            ToastUtils.showToast(mActivity, R.string.msg_register_succeed, Toast.LENGTH_SHORT);
            break;
          case R.string.msg_register_failed:
            ToastUtils.showToast(mActivity, R.string.msg_register_failed, Toast.LENGTH_SHORT);
            break;
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Handler and presenter are created once per fragment instance, before any view exists.
    resultHandler = new ResultHandler(this);
    presenter = new OrganizationRegisterPresenter(this);

    // Countdown ticks from this timer arrive in onTick.
    checkNumberManager = SmsCodeTimer.getInstance(mActivity);
    checkNumberManager.setTickListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mMainView = inflater.inflate(R.layout.fragment_register_organization, container, false);
    super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, mMainView);
    initView();
    initData();

    return mMainView;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    setupActionBar();
    // Starts with the password shown as plain text, which matches passwordHidden being true under
    // the toggle's rule.
    mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    passwordHidden = true;
  }

  private void setupActionBar() {
    mActionBarTitleTV.setText(R.string.str_register_organization);
    mActionBarRightBtn.setText(R.string.str_register_normal);
    mActionBarRightBtn.setVisibility(View.VISIBLE);
    mActionBarRightBtn.setBackgroundResource(R.color.tran);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * The fields are checked in screen order, and the first failure shows a toast and returns
   * without changing the step.
   */
  private void submitInfo() {
    String userName = mUserNameEt.getText().toString();
    if (TextUtils.isEmpty(userName)) {
      ToastUtils.showToast(mActivity, R.string.str_register_user_name_is_empty, Toast.LENGTH_SHORT);
      return;
    }
    // The user name must be 5 to 20 characters long, limits included. For example, "abcd" (4) is
    // rejected, while "abcde" (5) and a 20-character name pass.
    if (userName.length() < 5 || userName.length() > 20) {
      ToastUtils.showToast(mActivity, R.string.str_register_user_name_is_error, Toast.LENGTH_SHORT);
      return;
    }
    String organizationsName = mOrganizationsNameEt.getText().toString();
    if (TextUtils.isEmpty(organizationsName)) {
      ToastUtils.showToast(mActivity, R.string.str_register_organizations_name_is_error, Toast.LENGTH_SHORT);
      return;
    }
    String organizationsCode = mOrganizationsCodeEt.getText().toString();
    if (TextUtils.isEmpty(organizationsCode)) {
      ToastUtils.showToast(mActivity, R.string.str_register_organizations_code_is_error, Toast.LENGTH_SHORT);
      return;
    }
    String administratorsName = mAdministratorsNameEt.getText().toString();
    if (TextUtils.isEmpty(administratorsName)) {
      ToastUtils.showToast(mActivity, R.string.str_register_administrators_name_is_error, Toast.LENGTH_SHORT);
      return;
    }
    String phone = mPhoneNumberEt.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showToast(mActivity, "请输入管理者手机号");
      return;
    } else if (!IdCardValidator.isPhoneNumber(phone)) {
      ToastUtils.showToast(mActivity, R.string.str_register_phone_number_is_error);
      return;
    }

    // The same request object is reused. Going back and pressing next again overwrites the
    // step-one fields, and any password or code set earlier stays until submitRegister replaces
    // it.
    if (null == registerRequest) {
      registerRequest = new OrganizationRegisterRequest();
    }
    registerRequest.setUserName(userName);
    registerRequest.setPhone(phone);
    registerRequest.setOrganizationCode(organizationsCode);
    registerRequest.setOrganizationName(organizationsName);
    registerRequest.setAlias(administratorsName);

    showCheckNumberStep(true);
  }

  /**
   * Exactly one of the two panels is visible after each call, and checkNumberStep records which.
   */
  private void showCheckNumberStep(boolean bShow) {
    checkNumberStep = bShow;
    if (bShow) {
      mInfoLl.setVisibility(View.GONE);
      mCheckNumberLl.setVisibility(View.VISIBLE);
    } else {
      mInfoLl.setVisibility(View.VISIBLE);
      mCheckNumberLl.setVisibility(View.GONE);
    }
  }

  private void requestCheckNumber() {
    // The phone is read from the field again here, not from registerRequest. It passes if it is
    // either a phone number or a valid user for IdCardValidator.
    phoneNumber = mPhoneNumberEt.getText().toString();
    if (TextUtils.isEmpty(phoneNumber)) {
      ToastUtils.showToast(mActivity, R.string.str_register_phone_number_is_error, Toast.LENGTH_SHORT);
      return;
    } else if (!IdCardValidator.isPhoneNumber(phoneNumber) && !IdCardValidator.isValidUser(phoneNumber)) {
      ToastUtils.showToast(mActivity, R.string.str_register_phone_number_is_error, Toast.LENGTH_SHORT);
      return;
    }
    GetCheckNumRequest request = new GetCheckNumRequest();
    request.setUser(phoneNumber);
    request.setType(1);
    // The timer sends the request. Its countdown comes back through onTick.
    checkNumberManager.requestCheckNumber(request);
  }

  private void submitRegister() {
    String password = mPasswordEt.getText().toString();
    if (TextUtils.isEmpty(password)) {
      ToastUtils.showToast(mActivity, "请输入密码",Toast.LENGTH_SHORT);
      return;
    }
    // The password must be 8 to 15 characters long, limits included. For example, 7 characters are
    // rejected and 15 pass, while 16 are rejected.
    if (!TextUtils.isEmpty(password) && (password.length() < 8 || password.length() > 15)) {
      ToastUtils.showToast(mActivity, "密码格式不正确",Toast.LENGTH_SHORT);
      return;
    }
    String checkNumber = mCheckNumberEt.getText().toString();
    if (TextUtils.isEmpty(checkNumber)) {
      ToastUtils.showToast(mActivity, "请填写验证码！", Toast.LENGTH_SHORT);
      return;
    }
    // Password and code go into the same object that already holds the step-one data, so the
    // presenter gets every field in one request.
    registerRequest.setPassword(password);
    registerRequest.setVerifacationCode(checkNumber);
    presenter.register(registerRequest);
  }

  /**
   * Flips between plain and masked text and swaps the eye icon to match.
   */
  private void togglePasswordVisibility(EditText passwordEt) {
    if (!passwordHidden) {
      mPasswordShowBtn.setImageResource(R.mipmap.icon_show_password);
      passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      passwordHidden = true;
    } else {
      mPasswordShowBtn.setImageResource(R.mipmap.icon_hide_password);
      passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
      passwordHidden = false;
    }
    // Moves the cursor back to the end of the text after the transformation method changes.
    passwordEt.setSelection(passwordEt.getText().length());
  }

  @Override
  public void onTick(long time) {
    // Ticks may still arrive after onDestroyView, because the listener is removed only in
    // onDestroy and unbind sets mCheckNumberBtn to null.
    if (mCheckNumberBtn != null) {
      // A non-zero time shows a countdown label with the remaining value. At zero the button
      // offers to request the code again.
      if (time != 0) {
        mCheckNumberBtn.setText(time + "秒后重试");
      } else {
        mCheckNumberBtn.setText("重新获取");
      }
    }
  }

  @Override
  @OnClick({R.id.register_organization_organizations_code_example_btn,
      R.id.register_organization_next_btn, R.id.register_organization_check_number_btn,
      R.id.register_organization_password_show_btn, R.id.register_organization_register_btn,
      R.id.action_bar_back_btn, R.id.action_bar_right_btn})
  public void onViewClicked(View view) {
    // One handler for every click bound by ButterKnife, told apart by view id.
    switch (view.getId()) {
      case R.id.register_organization_next_btn:
        submitInfo();
        break;
      case R.id.register_organization_check_number_btn:
        requestCheckNumber();
        break;
      case R.id.action_bar_back_btn:
        // Same rule as onBackPressed: from step two go back to step one, otherwise open the login
        // screen.
        if (checkNumberStep) {
          showCheckNumberStep(false);
        } else {
          mActivity.showFragment(new LoginFragment(), "LoginFragment", true);
        }
        break;
      case R.id.action_bar_right_btn:
        // The right action bar button moves to the RegisterFragment screen.
        mActivity.showFragment(new RegisterFragment(), "RegisterFragment", true);
        break;
      case R.id.register_organization_password_show_btn:
        togglePasswordVisibility(mPasswordEt);
        break;
      case R.id.register_organization_register_btn:
        InputMethodManager manager = ((InputMethodManager)getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the soft keyboard with the check-number panel's window token before the form is
        // checked and sent.
        manager.hideSoftInputFromWindow(mCheckNumberLl.getWindowToken(), 0);
        submitRegister();
    }
  }

  @Override
  public void onSuccess(String msg, Object data) {
    // The name and password passed to login come from registerRequest, so they are the values of
    // the last submitted request.
    mActivity.showFragment(new LoginFragment(), "LoginFragment", true);
    LoginFragment.loginWithCredentials(registerRequest.getUserName(),registerRequest.getPassword());
  }

  @Override
  public void onError(String msg) {
    // Shows the message text from the presenter as is, while onDataNull shows a fixed server-error
    // string.
    ToastUtils.showToast(mActivity,msg);
  }

  @Override
  public void onDataNull(String msg) {
    ToastUtils.showToast(mActivity, R.string.str_server_error, Toast.LENGTH_SHORT);
  }

  @Override
  public boolean onBackPressed() {
    if (checkNumberStep){
      showCheckNumberStep(false);
    }else{
      mActivity.showFragment(new LoginFragment(),"LoginFragment",true);
    }
    // Always returns true after either navigation, so the back press counts as handled.
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    // Clears the tick listener before the fragment is destroyed, so the timer stops calling back
    // into it.
    checkNumberManager.setTickListener(null);
    super.onDestroy();
  }

}
