/*
 * Binds StatusListFragment's web view and wires the action bar back button to the fragment's
 * no-argument onViewClicked, then undoes both in unbind, which may run only once.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class StatusListFragment_ViewBinding implements Unbinder {
  private StatusListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewActionBarBackBtn;

  @UiThread
  public StatusListFragment_ViewBinding(final StatusListFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.status_list_wv, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    viewActionBarBackBtn = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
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
    StatusListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Removing the listener drops its hidden reference to the fragment.
    viewActionBarBackBtn.setOnClickListener(null);
    viewActionBarBackBtn = null;
  }
}
