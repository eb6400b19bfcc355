/*
 * Connects ChangeDeviceTagFragment to its layout. The constructor looks up the tag input and the
 * tag list into the fragment's fields, and routes clicks on the back, right action-bar and add-tag
 * buttons to onViewClicked. The button views are kept so that unbind can remove their listeners
 * and clear every reference it set.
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ChangeDeviceTagFragment_ViewBinding implements Unbinder {
  private ChangeDeviceTagFragment target;

  private View backBtnView;

  private View rightBtnView;

  private View addTagBtnView;

  @UiThread
  public ChangeDeviceTagFragment_ViewBinding(final ChangeDeviceTagFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the inflated layout; its message names
    // the field or method.
    target.mAddTagEt = Utils.findRequiredViewAsType(source, R.id.change_device_tag_add_tag_et, "field 'mAddTagEt'", EditText.class);
    target.mTagRv = Utils.findRequiredViewAsType(source, R.id.change_device_tag_rv, "field 'mTagRv'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // Debounced listeners drop a click that arrives while an earlier one is still being handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_device_tag_add_tag_btn, "method 'onViewClicked'");
    addTagBtnView = view;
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
    ChangeDeviceTagFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddTagEt = null;
    target.mTagRv = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    addTagBtnView.setOnClickListener(null);
    addTagBtnView = null;
  }
}
