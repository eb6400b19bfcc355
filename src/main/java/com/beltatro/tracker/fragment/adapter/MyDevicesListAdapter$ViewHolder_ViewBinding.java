/*
 * Binds the fifteen views of one device list row to the fields of a
 * MyDevicesListAdapter.ViewHolder and later releases them. The constructor looks each view up by
 * id inside the row's root view, casts it to the field's type and stores it on the holder.
 * unbind() then nulls those same fields. The instance keeps its holder until unbind(), so unbind()
 * works only once.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class MyDevicesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binder fills; set to null by unbind(), which is how a second
     * unbind() call is detected.
     */
    private MyDevicesListAdapter.ViewHolder target;

    /**
     * Must run on the UI thread, because it reads the view hierarchy; source is the inflated row
     * that contains every id below.
     */
    @UiThread
    public MyDevicesListAdapter$ViewHolder_ViewBinding(MyDevicesListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException if the id is absent or the view has another
        // type, and the quoted field name goes into that message; fields assigned before a failing
        // lookup stay set.
        target.mItemRl = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_rl, "field 'mItemRl'", RelativeLayout.class);
        target.mSelectorIv = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_selector_iv, "field 'mSelectorIv'", ImageView.class);
        target.mDeviceImage = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_device_image, "field 'mDeviceImage'", ImageView.class);
        target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_device_num_tv, "field 'mDeviceNumTv'", TextView.class);
        target.mDeviceNumLl = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_device_num_ll, "field 'mDeviceNumLl'", LinearLayout.class);
        target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
        target.mDeviceTypeLl = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_device_type_ll, "field 'mDeviceTypeLl'", LinearLayout.class);
        target.mBindingNameTv = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_binding_name_tv, "field 'mBindingNameTv'", TextView.class);
        target.mBindingNameLl = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_binding_name_ll, "field 'mBindingNameLl'", LinearLayout.class);
        target.mRightDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_right_device_type_tv, "field 'mRightDeviceTypeTv'", TextView.class);
        target.mBindBtn = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_bind_btn, "field 'mBindBtn'", Button.class);
        target.mDetailBtn = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_detail_btn, "field 'mDetailBtn'", Button.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_time_tv, "field 'mTimeTv'", TextView.class);
        target.mBatchRechargeBtn = Utils.findRequiredViewAsType(source, R.id.my_devices_list_batch_recharge_btn, "field 'mBatchRechargeBtn'", Button.class);
        target.mRepairFinishBtn = Utils.findRequiredViewAsType(source, R.id.my_devices_list_item_repair_finish_btn, "field 'mRepairFinishBtn'", Button.class);
    }

    /**
     * Subclasses that override unbind() must call this version so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyDevicesListAdapter.ViewHolder target = this.target;
        // A second call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the holder is detached even though the rest of the method
        // only writes nulls.
        this.target = null;

        // Nulling every field lets the row's views be released even while the holder object is
        // still referenced.
        target.mItemRl = null;
        target.mSelectorIv = null;
        target.mDeviceImage = null;
        target.mDeviceNumTv = null;
        target.mDeviceNumLl = null;
        target.mDeviceTypeTv = null;
        target.mDeviceTypeLl = null;
        target.mBindingNameTv = null;
        target.mBindingNameLl = null;
        target.mRightDeviceTypeTv = null;
        target.mBindBtn = null;
        target.mDetailBtn = null;
        target.mTimeTv = null;
        target.mBatchRechargeBtn = null;
        target.mRepairFinishBtn = null;
    }
}
