/*
 * Binds AboutVersionFragment's RecyclerView field and routes the action bar's back and right
 * buttons to target.onViewClicked through debouncing listeners. The two button views are kept so
 * unbind can detach their listeners after it clears the target and the list field.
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

public class AboutVersionFragment_ViewBinding implements Unbinder {
  private AboutVersionFragment target;

  private View backBtnView;
  private View rightBtnView;

  @UiThread
  public AboutVersionFragment_ViewBinding(final AboutVersionFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming mRecyclerView if the layout has no version_recycler_view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.version_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right button is wired here even though the fragment's click switch has no case for it.
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutVersionFragment target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
