/*
 * Binds AccountSecurityFragment's eleven view fields and routes five views to target.onViewClicked
 * through debouncing listeners. Each row label and result text is bound only as a field. Each row
 * container is both a field and a click target, and the back button is a click target only. The
 * five clickable views are kept in fields so unbind can detach their listeners after it nulls the
 * target and every bound field.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class AccountSecurityFragment_ViewBinding implements Unbinder {
  private AccountSecurityFragment target;

  /**
   * Each view here carries a listener that holds the fragment, and unbind removes them through
   * these references.
   */
  private View changePasswordView;
  private View bindPhoneView;
  private View bindEmailView;
  private View realNameView;
  private View backBtnView;

  @UiThread
  public AccountSecurityFragment_ViewBinding(final AccountSecurityFragment target, View source) {
    this.target = target;

    View view;
    // Labels and result texts must exist in the layout, or binding fails with an error naming the
    // field.
    target.mChangePasswordTv = Utils.findRequiredViewAsType(source, R.id.account_security_change_password_tv, "field 'mChangePasswordTv'", TextView.class);
    // One lookup serves two purposes. The view is cast to RelativeLayout for the field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.account_security_change_password_rl, "field 'mChangePasswordRl' and method 'onViewClicked'");
    // castView fails with an error naming the field if the view with this id is not a
    // RelativeLayout.
    target.mChangePasswordRl = Utils.castView(view, R.id.account_security_change_password_rl, "field 'mChangePasswordRl'", RelativeLayout.class);
    changePasswordView = view;
    // Every clickable row forwards the tapped view itself, so the fragment's switch can tell the
    // rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result text views are the ones initView and the callbacks rewrite. The label views are
    // bound but not otherwise used by the fragment's code.
    target.mBindPhoneTv = Utils.findRequiredViewAsType(source, R.id.account_security_bind_phone_tv, "field 'mBindPhoneTv'", TextView.class);
    target.mBindPhoneResultTv = Utils.findRequiredViewAsType(source, R.id.account_security_bind_phone_result_tv, "field 'mBindPhoneResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_security_bind_phone_rl, "field 'mBindPhoneRl' and method 'onViewClicked'");
    target.mBindPhoneRl = Utils.castView(view, R.id.account_security_bind_phone_rl, "field 'mBindPhoneRl'", RelativeLayout.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBindEmailTv = Utils.findRequiredViewAsType(source, R.id.account_security_bind_email_tv, "field 'mBindEmailTv'", TextView.class);
    target.mBindEmailResultTv = Utils.findRequiredViewAsType(source, R.id.account_security_bind_email_result_tv, "field 'mBindEmailResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_security_bind_email_rl, "field 'mBindEmailRl' and method 'onViewClicked'");
    target.mBindEmailRl = Utils.castView(view, R.id.account_security_bind_email_rl, "field 'mBindEmailRl'", RelativeLayout.class);
    bindEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRealNameAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.account_security_real_name_authentication_tv, "field 'mRealNameAuthenticationTv'", TextView.class);
    target.mRealNameAuthenticationResultTv = Utils.findRequiredViewAsType(source, R.id.account_security_real_name_authentication_result_tv, "field 'mRealNameAuthenticationResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_security_real_name_authentication_rl, "field 'mRealNameAuthenticationRl' and method 'onViewClicked'");
    target.mRealNameAuthenticationRl = Utils.castView(view, R.id.account_security_real_name_authentication_rl, "field 'mRealNameAuthenticationRl'", RelativeLayout.class);
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button lives in the shared action bar layout, so binding fails if that bar is not
    // part of this view tree.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityFragment target = this.target;
    // A null target means unbind already ran, and a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released before any field is touched.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree once its view is
    // destroyed.
    target.mChangePasswordTv = null;
    target.mChangePasswordRl = null;
    target.mBindPhoneTv = null;
    target.mBindPhoneResultTv = null;
    target.mBindPhoneRl = null;
    target.mBindEmailTv = null;
    target.mBindEmailResultTv = null;
    target.mBindEmailRl = null;
    target.mRealNameAuthenticationTv = null;
    target.mRealNameAuthenticationResultTv = null;
    target.mRealNameAuthenticationRl = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // fragment.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    bindEmailView.setOnClickListener(null);
    bindEmailView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
