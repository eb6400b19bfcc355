/*
 * Connects FenceAreaListFragment to its inflated layout: the constructor looks up views by id,
 * stores the RecyclerView and SwipeToLoadLayout in the fragment's fields, and routes clicks on
 * both action bar buttons to onViewClicked. It keeps the two button views so that unbind can
 * remove their listeners and clear every reference it set.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;

public class FenceAreaListFragment_ViewBinding implements Unbinder {
  private FenceAreaListFragment target;

  private View backBtnView;

  private View rightBtnView;

  @UiThread
  public FenceAreaListFragment_ViewBinding(final FenceAreaListFragment target, View source) {
    this.target = target;

    View view;
    target.mDetailListRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mDetailListRv'", RecyclerView.class);
    target.mDetailListSt = Utils.findRequiredViewAsType(source, R.id.fence_area_list_st, "field 'mDetailListSt'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards them to the
    // fragment.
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
    FenceAreaListFragment target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailListRv = null;
    target.mDetailListSt = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
