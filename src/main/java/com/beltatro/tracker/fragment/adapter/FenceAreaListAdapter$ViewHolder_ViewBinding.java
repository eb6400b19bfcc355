/*
 * Connects the seven view fields of a FenceAreaListAdapter.ViewHolder to the views of one inflated
 * row, and later clears them again. ButterKnife.bind in the holder's constructor finds this class
 * by its name and creates it. The constructor fills every field at once. After that, unbind may be
 * called only once.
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

public class FenceAreaListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FenceAreaListAdapter.ViewHolder target;

  @UiThread
  public FenceAreaListAdapter$ViewHolder_ViewBinding(FenceAreaListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and checks the view's class. A missing view, or one
    // of another type, fails right here, and the quoted field name is put into that error.
    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.fence_area_list_item_ll, "field 'mItemLl'", LinearLayout.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.fence_area_list_item_delete_btn, "field 'mDeleteBtn'", ImageButton.class);
    target.mFenceNameTv = Utils.findRequiredViewAsType(source, R.id.fence_area_list_item_fence_name_tv, "field 'mFenceNameTv'", TextView.class);
    target.mRangeTv = Utils.findRequiredViewAsType(source, R.id.fence_area_list_item_range_tv, "field 'mRangeTv'", TextView.class);
    target.mValidityTv = Utils.findRequiredViewAsType(source, R.id.fence_area_list_item_validity_tv, "field 'mValidityTv'", TextView.class);
    target.mInAlarmTv = Utils.findRequiredViewAsType(source, R.id.fence_area_list_item_in_alarm_tv, "field 'mInAlarmTv'", TextView.class);
    target.mOutAlarmTv = Utils.findRequiredViewAsType(source, R.id.fence_area_list_item_out_alarm_tv, "field 'mOutAlarmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceAreaListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLl = null;
    target.mDeleteBtn = null;
    target.mFenceNameTv = null;
    target.mRangeTv = null;
    target.mValidityTv = null;
    target.mInAlarmTv = null;
    target.mOutAlarmTv = null;
  }
}
