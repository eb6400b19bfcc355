/*
 * Connects BindPhoneOrEmailFragment's fields to the views of its inflated layout by id and routes
 * clicks to its onViewClicked. The constructor looks up each view, casts it to the field's type
 * and assigns it, failing with an exception that names the field if a view is missing or has the
 * wrong type. The five clickable views get debouncing listeners, and references to them are kept
 * so unbind can detach those listeners. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class BindPhoneOrEmailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it to reject a
   * second call.
   */
  private BindPhoneOrEmailFragment target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View picCheckNumberIvView;

  private View getCheckNumberBtnView;

  private View resendCheckNumberBtnView;

  private View enterBtnView;

  private View backBtnView;

  /**
   * Must run on the UI thread with the layout already inflated into source; the description
   * strings appear in the exception when a lookup fails.
   */
  @UiThread
  public BindPhoneOrEmailFragment_ViewBinding(final BindPhoneOrEmailFragment target, View source) {
    this.target = target;

    View view;
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_user_name_et, "field 'mUserNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_pic_check_number_iv, "field 'mPicCheckNumberIv' and method 'onViewClicked'");
    target.mPicCheckNumberIv = Utils.castView(view, R.id.bind_phone_pic_check_number_iv, "field 'mPicCheckNumberIv'", ImageView.class);
    picCheckNumberIvView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until its reset is posted back
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPicCheckNumberEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_pic_check_number_et, "field 'mPicCheckNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_get_check_number_btn, "field 'mGetCheckNumberBtn' and method 'onViewClicked'");
    target.mGetCheckNumberBtn = Utils.castView(view, R.id.bind_phone_get_check_number_btn, "field 'mGetCheckNumberBtn'", Button.class);
    getCheckNumberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mGetCheckNumberLl = Utils.findRequiredViewAsType(source, R.id.bind_phone_get_check_number_ll, "field 'mGetCheckNumberLl'", LinearLayout.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_account_tv, "field 'mAccountTv'", TextView.class);
    target.mPhoneAndEmailTitleTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_or_email_title_tv, "field 'mPhoneAndEmailTitleTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_phone_tv, "field 'mPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_resend_check_number_btn, "field 'mResendCheckNumberBtn' and method 'onViewClicked'");
    target.mResendCheckNumberBtn = Utils.castView(view, R.id.bind_phone_resend_check_number_btn, "field 'mResendCheckNumberBtn'", Button.class);
    resendCheckNumberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCheckNumberEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_check_number_et, "field 'mCheckNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_enter_btn, "field 'mEnterBtn' and method 'onViewClicked'");
    target.mEnterBtn = Utils.castView(view, R.id.bind_phone_enter_btn, "field 'mEnterBtn'", Button.class);
    enterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBindPhoneLl = Utils.findRequiredViewAsType(source, R.id.bind_phone_ll, "field 'mBindPhoneLl'", LinearLayout.class);
    // The back button lives in the action bar inside the same layout; it has no field, only a
    // click route.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneOrEmailFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used before the fields are touched.
    this.target = null;

    target.mUserNameEt = null;
    target.mPicCheckNumberIv = null;
    target.mPicCheckNumberEt = null;
    target.mGetCheckNumberBtn = null;
    target.mGetCheckNumberLl = null;
    target.mAccountTv = null;
    target.mPhoneAndEmailTitleTv = null;
    target.mPhoneTv = null;
    target.mResendCheckNumberBtn = null;
    target.mCheckNumberEt = null;
    target.mEnterBtn = null;
    target.mBindPhoneLl = null;

    // Removing the listeners drops the references from the views to this fragment, so the views no
    // longer hold it.
    picCheckNumberIvView.setOnClickListener(null);
    picCheckNumberIvView = null;
    getCheckNumberBtnView.setOnClickListener(null);
    getCheckNumberBtnView = null;
    resendCheckNumberBtnView.setOnClickListener(null);
    resendCheckNumberBtnView = null;
    enterBtnView.setOnClickListener(null);
    enterBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
