/*
 * Connects RegisterOrganizationFragment's fields to the views in its layout and sends their clicks
 * to it. The constructor looks up each required view by id and casts it to the field's type. For
 * seven views it installs a DebouncingOnClickListener that forwards to target.onViewClicked, and
 * it keeps each of those views in its own view field so unbind can remove the listener. unbind
 * clears every bound field and listener, and throws if it is called a second time.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class RegisterOrganizationFragment_ViewBinding implements Unbinder {
  private RegisterOrganizationFragment target;

  /**
   * Each of these seven fields holds one view that got a click listener in the constructor. Their
   * only use is detaching that listener in unbind.
   */
  private View view2131755553;
  private View view2131755555;
  private View view2131755481;
  private View view2131755487;
  private View view2131755489;
  private View view2131755491;
  private View view2131755493;

  @UiThread
  public RegisterOrganizationFragment_ViewBinding(final RegisterOrganizationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.register_organization_user_name_et, "field 'mUserNameEt'", EditText.class);
    target.mOrganizationsNameEt = Utils.findRequiredViewAsType(source, R.id.register_organization_organizations_name_et, "field 'mOrganizationsNameEt'", EditText.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast, so the same View instance serves both uses.
    view = Utils.findRequiredView(source, R.id.register_organization_organizations_code_example_btn, "field 'mOrganizationsCodeExampleBtn' and method 'onViewClicked'");
    target.mOrganizationsCodeExampleBtn = Utils.castView(view, R.id.register_organization_organizations_code_example_btn, "field 'mOrganizationsCodeExampleBtn'", Button.class);
    view2131755553 = view;
    // ButterKnife's DebouncingOnClickListener blocks a second click until the first has been
    // handled. It then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOrganizationsCodeEt = Utils.findRequiredViewAsType(source, R.id.register_organization_organizations_code_et, "field 'mOrganizationsCodeEt'", EditText.class);
    target.mAdministratorsNameEt = Utils.findRequiredViewAsType(source, R.id.register_organization_administrators_name_et, "field 'mAdministratorsNameEt'", EditText.class);
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.register_organization_phone_number_et, "field 'mPhoneNumberEt'", EditText.class);
    // The agreement checkbox is bound as a field only and gets no click listener.
    target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.register_organization_agree_cb, "field 'mAgreeCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_organization_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.register_organization_next_btn, "field 'mNextBtn'", Button.class);
    view2131755555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInfoLl = Utils.findRequiredViewAsType(source, R.id.register_organization_info_ll, "field 'mInfoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_organization_check_number_btn, "field 'mCheckNumberBtn' and method 'onViewClicked'");
    target.mCheckNumberBtn = Utils.castView(view, R.id.register_organization_check_number_btn, "field 'mCheckNumberBtn'", Button.class);
    view2131755481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckNumberEt = Utils.findRequiredViewAsType(source, R.id.register_organization_check_number_et, "field 'mCheckNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_organization_password_show_btn, "field 'mPasswordShowBtn' and method 'onViewClicked'");
    target.mPasswordShowBtn = Utils.castView(view, R.id.register_organization_password_show_btn, "field 'mPasswordShowBtn'", ImageView.class);
    view2131755487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.register_organization_password_et, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_organization_register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_organization_register_btn, "field 'mRegisterBtn'", Button.class);
    view2131755489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckNumberLl = Utils.findRequiredViewAsType(source, R.id.register_check_number_ll, "field 'mCheckNumberLl'", LinearLayout.class);
    // The action bar back and right buttons get only a listener here, with no field in the
    // fragment. Their view is kept just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    view2131755491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    view2131755493 = view;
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
    RegisterOrganizationFragment target = this.target;
    // target is cleared on the first call, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the fragment no longer points at its old views. This is
    // why onTick checks mCheckNumberBtn for null.
    target.mUserNameEt = null;
    target.mOrganizationsNameEt = null;
    target.mOrganizationsCodeExampleBtn = null;
    target.mOrganizationsCodeEt = null;
    target.mAdministratorsNameEt = null;
    target.mPhoneNumberEt = null;
    target.mAgreeCb = null;
    target.mNextBtn = null;
    target.mInfoLl = null;
    target.mCheckNumberBtn = null;
    target.mCheckNumberEt = null;
    target.mPasswordShowBtn = null;
    target.mPasswordEt = null;
    target.mRegisterBtn = null;
    target.mCheckNumberLl = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the fragment as target.
    view2131755553.setOnClickListener(null);
    view2131755553 = null;
    view2131755555.setOnClickListener(null);
    view2131755555 = null;
    view2131755481.setOnClickListener(null);
    view2131755481 = null;
    view2131755487.setOnClickListener(null);
    view2131755487 = null;
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755491.setOnClickListener(null);
    view2131755491 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
  }
}
