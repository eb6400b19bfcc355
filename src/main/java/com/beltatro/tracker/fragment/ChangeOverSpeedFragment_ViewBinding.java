/*
 * Connects ChangeOverSpeedFragment to its layout. It looks up the speed input field and routes
 * clicks on the back and right action-bar buttons to onViewClicked through debounced listeners.
 * unbind clears the field and both listeners, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class ChangeOverSpeedFragment_ViewBinding implements Unbinder {
  private ChangeOverSpeedFragment target;

  private View backBtnView;

  private View rightBtnView;

  @UiThread
  public ChangeOverSpeedFragment_ViewBinding(final ChangeOverSpeedFragment target, View source) {
    this.target = target;

    View view;
    // A missing view id makes the lookup throw, with the field name in its message.
    target.mChangeOverSpeedEt = Utils.findRequiredViewAsType(source, R.id.change_over_speed_et, "field 'mChangeOverSpeedEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both buttons call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    rightBtnView = view;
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
    ChangeOverSpeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeOverSpeedEt = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
