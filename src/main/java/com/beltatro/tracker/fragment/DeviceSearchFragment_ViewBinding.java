/*
 * Binds a DeviceSearchFragment's four view fields from its layout. Clicks on the clear-history
 * button and the action bar's back and right buttons go to the fragment's onViewClicked, whose
 * switch handles exactly these three ids. unbind, called once from onDestroyView, nulls the fields
 * and detaches the three listeners. A second call to unbind throws.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;

public class DeviceSearchFragment_ViewBinding implements Unbinder {
  private DeviceSearchFragment target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in mClearHistoryBtn.
   */
  private View clearHistoryBtnView;

  private View backBtnView;

  private View rightBtnView;

  @UiThread
  public DeviceSearchFragment_ViewBinding(final DeviceSearchFragment target, View source) {
    this.target = target;

    View view;
    target.mHistoryTv = Utils.findRequiredViewAsType(source, R.id.device_search_history_tv, "field 'mHistoryTv'", TextView.class);
    target.mDeviceSearchRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mDeviceSearchRv'", RecyclerView.class);
    target.mDeviceSearchSt = Utils.findRequiredViewAsType(source, R.id.device_search_st, "field 'mDeviceSearchSt'", SwipeToLoadLayout.class);
    // Looked up untyped so the same view can be both cast into mClearHistoryBtn and kept for later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.device_search_clear_history_btn, "field 'mClearHistoryBtn' and method 'onViewClicked'");
    target.mClearHistoryBtn = Utils.castView(view, R.id.device_search_clear_history_btn, "field 'mClearHistoryBtn'", Button.class);
    clearHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSearchFragment target = this.target;
    // Because target is nulled before anything else, any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryTv = null;
    target.mDeviceSearchRv = null;
    target.mDeviceSearchSt = null;
    target.mClearHistoryBtn = null;

    // Detaching the listeners removes the views' references to the captured fragment.
    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
