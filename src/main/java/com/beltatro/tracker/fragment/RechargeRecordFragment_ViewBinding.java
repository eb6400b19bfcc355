/*
 * Connects RechargeRecordFragment's two view fields to its layout and clears them again. The
 * constructor looks up swipe_target as a RecyclerView and record_list_st as a SwipeToLoadLayout,
 * and fails if either view is missing or has another type. unbind sets both fields to null and
 * works only once.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;

public class RechargeRecordFragment_ViewBinding implements Unbinder {
  private RechargeRecordFragment target;

  @UiThread
  public RechargeRecordFragment_ViewBinding(RechargeRecordFragment target, View source) {
    this.target = target;

    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecordRv'", RecyclerView.class);
    target.mRecordListSt = Utils.findRequiredViewAsType(source, R.id.record_list_st, "field 'mRecordListSt'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRv = null;
    target.mRecordListSt = null;
  }
}
