/*
 * Finds the nine views of a device list row (the row container, car image, device number, binding
 * name, their two enclosing layouts, status, alarm type and right arrow) and assigns them to a
 * DeviceListAdapter.ViewHolder; unbind sets the same nine fields back to null.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class DeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.ViewHolder target;

  @UiThread
  public DeviceListAdapter$ViewHolder_ViewBinding(DeviceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view is not of the stated class,
    // naming the quoted field in the message, so the row layout and these ids must stay in step.
    target.mItemRl = Utils.findRequiredViewAsType(source, R.id.device_list_item_rl, "field 'mItemRl'", RelativeLayout.class);
    target.mCarImageIv = Utils.findRequiredViewAsType(source, R.id.device_list_item_car_image_iv, "field 'mCarImageIv'", ImageView.class);
    target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.device_list_item_device_num_tv, "field 'mDeviceNumTv'", TextView.class);
    target.myDevicesListItemDeviceNumLl = Utils.findRequiredViewAsType(source, R.id.device_list_item_device_num_ll, "field 'myDevicesListItemDeviceNumLl'", LinearLayout.class);
    target.mBindingNameTv = Utils.findRequiredViewAsType(source, R.id.device_list_item_binding_name_tv, "field 'mBindingNameTv'", TextView.class);
    target.myDevicesListItemBindingNameLl = Utils.findRequiredViewAsType(source, R.id.device_list_item_binding_name_ll, "field 'myDevicesListItemBindingNameLl'", LinearLayout.class);
    target.mCarStatusTv = Utils.findRequiredViewAsType(source, R.id.device_list_item_car_status_tv, "field 'mCarStatusTv'", TextView.class);
    target.mAlarmTypeTv = Utils.findRequiredViewAsType(source, R.id.device_list_item_alarm_type_tv, "field 'mAlarmTypeTv'", TextView.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.device_list_item_icon_right_arrow_iv, "field 'mRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before nulling the fields makes a second unbind fail with
    // IllegalStateException rather than run again.
    DeviceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mItemRl = null;
    target.mCarImageIv = null;
    target.mDeviceNumTv = null;
    target.myDevicesListItemDeviceNumLl = null;
    target.mBindingNameTv = null;
    target.myDevicesListItemBindingNameLl = null;
    target.mCarStatusTv = null;
    target.mAlarmTypeTv = null;
    target.mRightArrow = null;
  }
}
