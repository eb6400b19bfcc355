/*
 * Wires a HistoryTracesFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. Clicks on the six speed labels, the player
 * control image and both action bar buttons all go to the fragment's single onViewClicked(View),
 * which can tell them apart by the clicked view's id. The private View fields exist only so
 * unbind() can detach those listeners later. unbind() reverses the constructor, can run only once,
 * and leaves the fragment's bound fields null.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

/**
 * Each instance serves one binding: target is non-null from construction until the first unbind().
 */
public class HistoryTracesFragment_ViewBinding implements Unbinder {
  private HistoryTracesFragment target;

  private View view1Times;

  private View view10Times;

  private View view20Times;

  private View view50Times;

  private View view100Times;

  private View view500Times;

  private View viewPlayerControl;

  private View viewActionBarBack;

  private View viewActionBarRight;

  /**
   * Must run on the main thread because it touches views and sets listeners.
   * Utils.findRequiredView throws if an id is absent from source, and the quoted description names
   * the field or method in that error.
   */
  @UiThread
  public HistoryTracesFragment_ViewBinding(final HistoryTracesFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each clickable view is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.history_traces_1_times_tv, "field 'm1TimesTv' and method 'onViewClicked'");
    target.m1TimesTv = Utils.castView(view, R.id.history_traces_1_times_tv, "field 'm1TimesTv'", TextView.class);
    view1Times = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. Every listener passes the View on, so the fragment can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_traces_10_times_tv, "field 'm10TimesTv' and method 'onViewClicked'");
    target.m10TimesTv = Utils.castView(view, R.id.history_traces_10_times_tv, "field 'm10TimesTv'", TextView.class);
    view10Times = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_traces_20_times_tv, "field 'm20TimesTv' and method 'onViewClicked'");
    target.m20TimesTv = Utils.castView(view, R.id.history_traces_20_times_tv, "field 'm20TimesTv'", TextView.class);
    view20Times = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_traces_50_times_tv, "field 'm50TimesTv' and method 'onViewClicked'");
    target.m50TimesTv = Utils.castView(view, R.id.history_traces_50_times_tv, "field 'm50TimesTv'", TextView.class);
    view50Times = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_traces_100_times_tv, "field 'm100TimesTv' and method 'onViewClicked'");
    target.m100TimesTv = Utils.castView(view, R.id.history_traces_100_times_tv, "field 'm100TimesTv'", TextView.class);
    view100Times = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_traces_500_times_tv, "field 'm500TimesTv' and method 'onViewClicked'");
    target.m500TimesTv = Utils.castView(view, R.id.history_traces_500_times_tv, "field 'm500TimesTv'", TextView.class);
    view500Times = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_traces_player_control_iv, "field 'mPlayerControlIv' and method 'onViewClicked'");
    target.mPlayerControlIv = Utils.castView(view, R.id.history_traces_player_control_iv, "field 'mPlayerControlIv'", ImageView.class);
    viewPlayerControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seek bar, the status texts and the no-data view are bound as fields only, with no click
    // listener, so they need no View field for unbind().
    target.mPlayerSb = Utils.findRequiredViewAsType(source, R.id.history_traces_player_sb, "field 'mPlayerSb'", SeekBar.class);
    target.mBearTv = Utils.findRequiredViewAsType(source, R.id.history_traces_bear_tv, "field 'mBearTv'", TextView.class);
    target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.history_traces_speed_tv, "field 'mSpeedTv'", TextView.class);
    target.mPlayerTimeTv = Utils.findRequiredViewAsType(source, R.id.history_traces_player_time_tv, "field 'mPlayerTimeTv'", TextView.class);
    target.mVNoData = Utils.findRequiredView(source, R.id.v_no_data, "field 'mVNoData'");
    // The action bar buttons are bound for clicks only. The fragment holds no field for them, so
    // this binding keeps the only reference used to clear their listeners.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    viewActionBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    viewActionBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTracesFragment target = this.target;
    // Clearing target first makes a second unbind() fail here, before it reaches the listener
    // fields, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop its view references once its view is gone.
    target.m1TimesTv = null;
    target.m10TimesTv = null;
    target.m20TimesTv = null;
    target.m50TimesTv = null;
    target.m100TimesTv = null;
    target.m500TimesTv = null;
    target.mPlayerControlIv = null;
    target.mPlayerSb = null;
    target.mBearTv = null;
    target.mSpeedTv = null;
    target.mPlayerTimeTv = null;
    target.mVNoData = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so leaving it on a view would keep the fragment reachable from the view hierarchy.
    view1Times.setOnClickListener(null);
    view1Times = null;
    view10Times.setOnClickListener(null);
    view10Times = null;
    view20Times.setOnClickListener(null);
    view20Times = null;
    view50Times.setOnClickListener(null);
    view50Times = null;
    view100Times.setOnClickListener(null);
    view100Times = null;
    view500Times.setOnClickListener(null);
    view500Times = null;
    viewPlayerControl.setOnClickListener(null);
    viewPlayerControl = null;
    viewActionBarBack.setOnClickListener(null);
    viewActionBarBack = null;
    viewActionBarRight.setOnClickListener(null);
    viewActionBarRight = null;
  }
}
