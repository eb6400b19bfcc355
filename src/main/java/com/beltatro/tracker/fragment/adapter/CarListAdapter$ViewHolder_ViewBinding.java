/*
 * Looks up the car row's container and number label in an inflated row view and stores them in a
 * CarListAdapter.ViewHolder, then clears them again on unbind; the constructor runs first, and
 * unbind works only once per binding.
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

public class CarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarListAdapter.ViewHolder target;

  @UiThread
  public CarListAdapter$ViewHolder_ViewBinding(CarListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the view with this id is absent or not of the given class, and the quoted field
    // name appears in that error.
    target.mItemRl = Utils.findRequiredViewAsType(source, R.id.car_item_rl, "field 'mItemRl'", RelativeLayout.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.car_item_number_tv, "field 'mNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above.
    this.target = null;

    target.mItemRl = null;
    target.mNumberTv = null;
  }
}
