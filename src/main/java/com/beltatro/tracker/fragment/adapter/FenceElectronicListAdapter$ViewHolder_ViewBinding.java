/*
 * Connects the eight view fields of a FenceElectronicListAdapter.ViewHolder to the views of one
 * inflated row, and clears them on unbind. ButterKnife.bind in the holder's constructor creates
 * this object by class name, and the constructor fills all fields immediately. The unbind method
 * may run only once per binding.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class FenceElectronicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FenceElectronicListAdapter.ViewHolder target;

  @UiThread
  public FenceElectronicListAdapter$ViewHolder_ViewBinding(FenceElectronicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's class. A missing view, or one
    // of the wrong type, fails at once, and the quoted field name appears in that error.
    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_item_ll, "field 'mItemLl'", LinearLayout.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_item_delete_btn, "field 'mDeleteBtn'", ImageButton.class);
    target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_item_setting_btn, "field 'mSettingBtn'", ImageButton.class);
    target.mFenceNameTv = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_item_fence_name_tv, "field 'mFenceNameTv'", TextView.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_item_size_tv, "field 'mSizeTv'", TextView.class);
    target.mValidityTv = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_item_validity_tv, "field 'mValidityTv'", TextView.class);
    target.mInAlarmTv = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_item_in_alarm_tv, "field 'mInAlarmTv'", TextView.class);
    target.mOutAlarmTv = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_item_out_alarm_tv, "field 'mOutAlarmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceElectronicListAdapter.ViewHolder target = this.target;
    // Nulling target first is what makes a repeated unbind throw rather than clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLl = null;
    target.mDeleteBtn = null;
    target.mSettingBtn = null;
    target.mFenceNameTv = null;
    target.mSizeTv = null;
    target.mValidityTv = null;
    target.mInAlarmTv = null;
    target.mOutAlarmTv = null;
  }
}
