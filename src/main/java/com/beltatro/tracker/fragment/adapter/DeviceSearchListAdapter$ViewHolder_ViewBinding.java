/*
 * Binds the search row's container, name label and type label into a
 * DeviceSearchListAdapter.ViewHolder and clears them on unbind, which can run only once per
 * binding.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class DeviceSearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceSearchListAdapter.ViewHolder target;

  @UiThread
  public DeviceSearchListAdapter$ViewHolder_ViewBinding(DeviceSearchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing from the row or its view is of another class; the quoted field
    // name is used in the error message.
    target.mItemRl = Utils.findRequiredViewAsType(source, R.id.device_search_list_item_rl, "field 'mItemRl'", RelativeLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.device_search_list_item_name_tv, "field 'mNameTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.device_search_list_item_type_tv, "field 'mTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSearchListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeat unbind hits the check above.
    this.target = null;

    target.mItemRl = null;
    target.mNameTv = null;
    target.mTypeTv = null;
  }
}
