/*
 * Wires MessageAlarmTypeFragment to its layout by filling the RecyclerView field and routing
 * back-button clicks to onViewClicked, and unbind undoes both.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class MessageAlarmTypeFragment_ViewBinding implements Unbinder {
  private MessageAlarmTypeFragment target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View backButton;

  @UiThread
  public MessageAlarmTypeFragment_ViewBinding(final MessageAlarmTypeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.mAlarmTypeRv = Utils.findRequiredViewAsType(source, R.id.message_alarm_type_rv, "field 'mAlarmTypeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener filters out repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAlarmTypeFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmTypeRv = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
