/*
 * Binds a MapSettingFragment to its layout. The constructor stores the required RecyclerView in
 * the fragment and sends debounced clicks on the action bar back button to onViewClicked().
 * unbind() clears the field and the listener, and can run only once.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class MapSettingFragment_ViewBinding implements Unbinder {
  private MapSettingFragment target;

  private View viewActionBarBack;

  @UiThread
  public MapSettingFragment_ViewBinding(final MapSettingFragment target, View source) {
    this.target = target;

    View view;
    target.mMapSettingRv = Utils.findRequiredViewAsType(source, R.id.map_setting_rv, "field 'mMapSettingRv'", RecyclerView.class);
    // The fragment has no field for the back button, so this reference is what lets unbind()
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    viewActionBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSettingFragment target = this.target;
    // Clearing target first makes a second unbind() throw here instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapSettingRv = null;

    viewActionBarBack.setOnClickListener(null);
    viewActionBarBack = null;
  }
}
