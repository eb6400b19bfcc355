/*
 * Connects AdviceFragment to its inflated layout. The constructor looks up each view by id, stores
 * the typed views in the fragment's fields and gives each clickable view a debounced listener that
 * forwards to onViewClicked. Each clickable view is also kept here so unbind can remove its
 * listener; unbind then nulls the fragment's fields and refuses to run a second time.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class AdviceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, so a null target marks a repeated unbind.
   */
  private AdviceFragment target;

  /**
   * One reference per clickable view, held only so unbind can detach its listener. The back and
   * commit views have no field in the fragment.
   */
  private View viewFunction;
  private View viewExperience;
  private View viewNew;
  private View viewOther;
  private View viewImage1;
  private View viewImage2;
  private View viewImage3;
  private View viewBack;
  private View viewCommit;

  @UiThread
  public AdviceFragment_ViewBinding(final AdviceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_function, "field 'mFunctionBtn' and method 'onViewClicked'");
    target.mFunctionBtn = Utils.castView(view, R.id.btn_function, "field 'mFunctionBtn'", Button.class);
    viewFunction = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_experience, "field 'mExperBtn' and method 'onViewClicked'");
    target.mExperBtn = Utils.castView(view, R.id.btn_experience, "field 'mExperBtn'", Button.class);
    viewExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'mNewBtn' and method 'onViewClicked'");
    target.mNewBtn = Utils.castView(view, R.id.btn_new, "field 'mNewBtn'", Button.class);
    viewNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'mOtherBtn' and method 'onViewClicked'");
    target.mOtherBtn = Utils.castView(view, R.id.btn_other, "field 'mOtherBtn'", Button.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image1, "field 'mImage1Btn' and method 'onViewClicked'");
    target.mImage1Btn = Utils.castView(view, R.id.image1, "field 'mImage1Btn'", ImageView.class);
    viewImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'mImage2Btn' and method 'onViewClicked'");
    target.mImage2Btn = Utils.castView(view, R.id.image2, "field 'mImage2Btn'", ImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'mImage3Btn' and method 'onViewClicked'");
    target.mImage3Btn = Utils.castView(view, R.id.image3, "field 'mImage3Btn'", ImageView.class);
    viewImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views take no clicks, so they are looked up and cast in one step and no extra
    // reference is kept.
    target.mAdviceEt = Utils.findRequiredViewAsType(source, R.id.text_advice, "field 'mAdviceEt'", EditText.class);
    target.mTextCountTv = Utils.findRequiredViewAsType(source, R.id.about_feedback_advice_text_count, "field 'mTextCountTv'", TextView.class);
    target.mTelEt = Utils.findRequiredViewAsType(source, R.id.text_tel, "field 'mTelEt'", EditText.class);
    // The back button has no fragment field; only its listener is installed and remembered.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceFragment target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fragment fields fails with a NullPointerException instead of
    // acting on a detached layout.
    target.mFunctionBtn = null;
    target.mExperBtn = null;
    target.mNewBtn = null;
    target.mOtherBtn = null;
    target.mImage1Btn = null;
    target.mImage2Btn = null;
    target.mImage3Btn = null;
    target.mAdviceEt = null;
    target.mTextCountTv = null;
    target.mTelEt = null;

    // Removing each listener drops the reference to target that the anonymous listener holds, so
    // the views no longer keep the fragment reachable.
    viewFunction.setOnClickListener(null);
    viewFunction = null;
    viewExperience.setOnClickListener(null);
    viewExperience = null;
    viewNew.setOnClickListener(null);
    viewNew = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewImage1.setOnClickListener(null);
    viewImage1 = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;
    viewImage3.setOnClickListener(null);
    viewImage3 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
