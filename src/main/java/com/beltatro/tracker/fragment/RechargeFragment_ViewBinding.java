/*
 * ButterKnife binding for RechargeFragment. The constructor fills the fragment's WebView and right
 * action-bar button fields from the inflated layout. It routes clicks on the right and back
 * buttons through debouncing listeners to onViewClicked(View), which receives the clicked view so
 * it can tell them apart by id. unbind, allowed only once, clears both fields and removes the
 * listeners.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class RechargeFragment_ViewBinding implements Unbinder {
    private RechargeFragment target;

    private View rightButtonView;
    private View backButtonView;

    @UiThread
    public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.charge_wv, "field 'mWebView'", WebView.class);
        // The right button is both a field and a click target, so one lookup feeds both the cast
        // and the listener.
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'mActionBarRightBtn' and method 'onViewClicked'");
        target.mActionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'mActionBarRightBtn'", TextView.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button has no field, only a click listener, so it is kept only in
        // backButtonView.
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backButtonView = view;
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
        RechargeFragment target = this.target;
        // target is nulled first so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mActionBarRightBtn = null;

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // classes.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
