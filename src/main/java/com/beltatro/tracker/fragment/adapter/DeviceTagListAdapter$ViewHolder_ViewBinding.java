/*
 * Binds the tag name label and selection mark image of a tag row into a
 * DeviceTagListAdapter.ViewHolder, and nulls them again when unbind is called.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class DeviceTagListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceTagListAdapter.ViewHolder target;

  @UiThread
  public DeviceTagListAdapter$ViewHolder_ViewBinding(DeviceTagListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class, naming the quoted field.
    target.deviceTagListItemTagName = Utils.findRequiredViewAsType(source, R.id.device_tag_list_item_tag_name, "field 'deviceTagListItemTagName'", TextView.class);
    target.deviceTagListItemIsSelectIv = Utils.findRequiredViewAsType(source, R.id.device_tag_list_item_is_select_iv, "field 'deviceTagListItemIsSelectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTagListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceTagListItemTagName = null;
    target.deviceTagListItemIsSelectIv = null;
  }
}
