/*
 * Binds ActivationFragment's WebView field and attaches a debouncing listener to the action bar's
 * back button, then clears both in unbind.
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

public class ActivationFragment_ViewBinding implements Unbinder {
  private ActivationFragment target;

  private View backBtnView;

  @UiThread
  public ActivationFragment_ViewBinding(final ActivationFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming mWebView if the layout has no activation_wv.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activation_wv, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings, the click calls onViewClicked with no arguments, so the
        // tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
