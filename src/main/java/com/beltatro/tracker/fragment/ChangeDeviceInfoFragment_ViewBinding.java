/*
 * Binds the device-number and bound-item text views of ChangeDeviceInfoFragment and sends clicks
 * on the bound-item view and the action bar back button to its onViewClicked. Both clicked views
 * are remembered so that unbind can detach their listeners.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class ChangeDeviceInfoFragment_ViewBinding implements Unbinder {
  private ChangeDeviceInfoFragment target;

  private View viewBindItem;

  private View viewActionBarBack;

  @UiThread
  public ChangeDeviceInfoFragment_ViewBinding(final ChangeDeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.change_device_info_device_num_tv, "field 'mDeviceNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_device_info_bind_item_tv, "field 'mBindItemTv' and method 'onViewClicked'");
    target.mBindItemTv = Utils.castView(view, R.id.change_device_info_bind_item_tv, "field 'mBindItemTv'", TextView.class);
    viewBindItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    viewActionBarBack = view;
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
    ChangeDeviceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceNumTv = null;
    target.mBindItemTv = null;

    viewBindItem.setOnClickListener(null);
    viewBindItem = null;
    viewActionBarBack.setOnClickListener(null);
    viewActionBarBack = null;
  }
}
