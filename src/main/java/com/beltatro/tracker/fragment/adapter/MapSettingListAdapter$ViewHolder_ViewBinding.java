/*
 * Fills the name text and the check-mark image of a MapSettingListAdapter.ViewHolder from an
 * inflated row, and clears both on unbind. Binding happens in the constructor, and only one unbind
 * is allowed.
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

public class MapSettingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MapSettingListAdapter.ViewHolder target;

  @UiThread
  public MapSettingListAdapter$ViewHolder_ViewBinding(MapSettingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.map_setting_list_item_name_tv, "field 'mNameTv'", TextView.class);
    target.mSelectorIv = Utils.findRequiredViewAsType(source, R.id.map_setting_list_item_selector_iv, "field 'mSelectorIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSettingListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mSelectorIv = null;
  }
}
