/*
 * Fills the single Button field of an InstallLocationListAdapter.ViewHolder from an inflated grid
 * item, and clears it on unbind. Binding happens in the constructor, and unbind may run only once.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class InstallLocationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstallLocationListAdapter.ViewHolder target;

  @UiThread
  public InstallLocationListAdapter$ViewHolder_ViewBinding(InstallLocationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLocationNameTv = Utils.findRequiredViewAsType(source, R.id.install_location_grid_item_location_name_btn, "field 'mLocationNameTv'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallLocationListAdapter.ViewHolder target = this.target;
    // Because target is cleared before the field, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationNameTv = null;
  }
}
