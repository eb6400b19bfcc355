/*
 * Binds SystemSettingFragment's four setting views and routes clicks from the GPS switch, the back
 * button and the map and message rows to the fragment's onViewClicked(View). The constructor runs
 * once on the inflated layout. unbind clears the fields and detaches every listener, and a second
 * call throws.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class SystemSettingFragment_ViewBinding implements Unbinder {
  private SystemSettingFragment target;

  /**
   * These four views are kept only so unbind can remove the listeners it added; the back button
   * and the two rows have no fragment field.
   */
  private View viewGpsSc;

  private View viewActionBarBackBtn;

  private View viewMapSettingRl;

  private View viewMessageSettingRl;

  @UiThread
  public SystemSettingFragment_ViewBinding(final SystemSettingFragment target, View source) {
    this.target = target;

    target.mRefreshIntervalEt = Utils.findRequiredViewAsType(source, R.id.system_setting_track_refresh_interval_et, "field 'mRefreshIntervalEt'", EditText.class);
    target.mMapSettingTv = Utils.findRequiredViewAsType(source, R.id.system_setting_map_setting_tv, "field 'mMapSettingTv'", TextView.class);
    target.mPatternLockSc = Utils.findRequiredViewAsType(source, R.id.system_setting_pattern_lock_sc, "field 'mPatternLockSc'", SwitchCompat.class);
    View view;
    // The GPS switch is both a field and a click target, so it is found once, type-checked with
    // castView, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.system_setting_gps_sc, "field 'mGpsSc' and method 'onViewClicked'");
    target.mGpsSc = Utils.castView(view, R.id.system_setting_gps_sc, "field 'mGpsSc'", SwitchCompat.class);
    viewGpsSc = view;
    // Every listener forwards the clicked view, so the fragment tells the sources apart by view
    // id; the debouncing base class drops a repeat click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    viewActionBarBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_setting_map_setting_rl, "method 'onViewClicked'");
    viewMapSettingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_setting_message_setting_rl, "method 'onViewClicked'");
    viewMessageSettingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing target first makes a repeated call throw; listeners are set to null so the views no
   * longer reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SystemSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshIntervalEt = null;
    target.mMapSettingTv = null;
    target.mPatternLockSc = null;
    target.mGpsSc = null;

    viewGpsSc.setOnClickListener(null);
    viewGpsSc = null;
    viewActionBarBackBtn.setOnClickListener(null);
    viewActionBarBackBtn = null;
    viewMapSettingRl.setOnClickListener(null);
    viewMapSettingRl = null;
    viewMessageSettingRl.setOnClickListener(null);
    viewMessageSettingRl = null;
  }
}
