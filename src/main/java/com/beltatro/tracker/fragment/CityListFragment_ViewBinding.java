/*
 * Binds CityListFragment's RecyclerView field and sends back-button clicks to its no-argument
 * onViewClicked(), throwing if the list view is missing. unbind clears the field and the listener
 * and throws if it is called a second time.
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

public class CityListFragment_ViewBinding implements Unbinder {
    private CityListFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View backBtnView;

    @UiThread
    public CityListFragment_ViewBinding(final CityListFragment target, View source) {
        this.target = target;

        View view;
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.city_list_rv, "field 'mListRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The target's handler takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CityListFragment target = this.target;
        // target is null after the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListRv = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
