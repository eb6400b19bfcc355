/*
 * Wires a DeviceListFragment to its inflated layout. The constructor looks up fifteen views by
 * resource id and assigns them to the fragment's fields. It also attaches click listeners to seven
 * views, all of which forward to the fragment's onViewClicked. Those seven clickable views are
 * also kept in this object's own fields so unbind can later detach their listeners. unbind may run
 * only once: it clears the fragment's view fields and the listeners, and a second call throws.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private DeviceListFragment target;

  /**
   * Each of these view references is kept only so unbind can remove its listener. The four tab
   * containers also go into target fields, while the three action-bar views have no target field.
   */
  private View travelView;

  private View parkView;

  private View alarmView;

  private View tagView;

  private View backBtnView;

  private View rightBtnView;

  private View searchRlView;

  @UiThread
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, stored, and then given its listener.
    View view;
    // Each required lookup throws if the id is absent from source or if the view is not of the
    // requested class. The quoted string names the field in that error message.
    target.mTopLl = Utils.findRequiredViewAsType(source, R.id.device_list_top_ll, "field 'mTopLl'", LinearLayout.class);
    target.mDevicesRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mDevicesRv'", RecyclerView.class);
    target.mDevicesSt = Utils.findRequiredViewAsType(source, R.id.device_list_st, "field 'mDevicesSt'", SwipeToLoadLayout.class);
    target.mTravelTv = Utils.findRequiredViewAsType(source, R.id.device_list_travel_tv, "field 'mTravelTv'", TextView.class);
    target.mTravelSplitIv = Utils.findRequiredViewAsType(source, R.id.device_list_travel_split_iv, "field 'mTravelSplitIv'", ImageView.class);
    // Fetched untyped first because the view serves two purposes: it is cast into the fragment's
    // mTravelRl field and also kept as travelView for later listener removal.
    view = Utils.findRequiredView(source, R.id.device_list_travel_rl, "field 'mTravelRl' and method 'onViewClicked'");
    target.mTravelRl = Utils.castView(view, R.id.device_list_travel_rl, "field 'mTravelRl'", RelativeLayout.class);
    travelView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every
    // handler forwards the clicked View, so the fragment's single onViewClicked must tell the
    // sources apart by the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mParkTv = Utils.findRequiredViewAsType(source, R.id.device_list_park_tv, "field 'mParkTv'", TextView.class);
    target.mParkSplitIv = Utils.findRequiredViewAsType(source, R.id.device_list_park_split_iv, "field 'mParkSplitIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.device_list_park_rl, "field 'mParkRl' and method 'onViewClicked'");
    target.mParkRl = Utils.castView(view, R.id.device_list_park_rl, "field 'mParkRl'", RelativeLayout.class);
    parkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAlarmTv = Utils.findRequiredViewAsType(source, R.id.device_list_alarm_tv, "field 'mAlarmTv'", TextView.class);
    target.mAlarmSplitIv = Utils.findRequiredViewAsType(source, R.id.device_list_alarm_split_iv, "field 'mAlarmSplitIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.device_list_alarm_rl, "field 'mAlarmRl' and method 'onViewClicked'");
    target.mAlarmRl = Utils.castView(view, R.id.device_list_alarm_rl, "field 'mAlarmRl'", RelativeLayout.class);
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTagTv = Utils.findRequiredViewAsType(source, R.id.device_list_tag_tv, "field 'mTagTv'", TextView.class);
    target.mTagSplitIv = Utils.findRequiredViewAsType(source, R.id.device_list_tag_split_iv, "field 'mTagSplitIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.device_list_tag_rl, "field 'mTagRl' and method 'onViewClicked'");
    target.mTagRl = Utils.castView(view, R.id.device_list_tag_rl, "field 'mTagRl'", RelativeLayout.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The action-bar back, right and search views are bound only for clicks; no fragment field
    // receives them.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_search_rl, "method 'onViewClicked'");
    searchRlView = view;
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
    // Copies the field to a local and nulls the field before clearing anything, so a second unbind
    // hits the null check and throws IllegalStateException.
    DeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to its views lets the old view hierarchy be released
    // while the fragment object itself lives on.
    target.mTopLl = null;
    target.mDevicesRv = null;
    target.mDevicesSt = null;
    target.mTravelTv = null;
    target.mTravelSplitIv = null;
    target.mTravelRl = null;
    target.mParkTv = null;
    target.mParkSplitIv = null;
    target.mParkRl = null;
    target.mAlarmTv = null;
    target.mAlarmSplitIv = null;
    target.mAlarmRl = null;
    target.mTagTv = null;
    target.mTagSplitIv = null;
    target.mTagRl = null;

    // Removing each listener matters because the anonymous listeners capture target. Leaving them
    // attached would keep the fragment reachable from the views.
    travelView.setOnClickListener(null);
    travelView = null;
    parkView.setOnClickListener(null);
    parkView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    searchRlView.setOnClickListener(null);
    searchRlView = null;
  }
}
