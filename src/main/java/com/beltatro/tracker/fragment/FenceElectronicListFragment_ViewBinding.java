/*
 * Connects a FenceElectronicListFragment to its layout. The constructor looks up a RecyclerView
 * and a SwipeToLoadLayout by id and stores them in the fragment's fields. It then gives the
 * action-bar back and right buttons listeners that both forward to the fragment's onViewClicked.
 * The button views are kept only so unbind can detach their listeners.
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

public class FenceElectronicListFragment_ViewBinding implements Unbinder {
  private FenceElectronicListFragment target;

  private View backBtnView;

  private View rightBtnView;

  @UiThread
  public FenceElectronicListFragment_ViewBinding(final FenceElectronicListFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife throws if a required view is missing or has the wrong type, and the quoted
    // description goes into that error message.
    target.mDetailListRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mDetailListRv'", RecyclerView.class);
    target.mDetailListSt = Utils.findRequiredViewAsType(source, R.id.fence_electronic_list_st, "field 'mDetailListSt'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceElectronicListFragment target = this.target;
    // A null target marks an already released binding, so a second unbind fails at once.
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
