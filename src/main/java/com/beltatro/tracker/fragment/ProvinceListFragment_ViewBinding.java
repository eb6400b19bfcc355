/*
 * ButterKnife binding for ProvinceListFragment. The constructor finds the RecyclerView and the
 * action-bar back button in the inflated view, stores the list in the fragment field, and wires
 * the back button to onViewClicked through a debouncing listener. The fragment's onDestroyView
 * calls unbind, which reverses all of this once.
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

public class ProvinceListFragment_ViewBinding implements Unbinder {
    private ProvinceListFragment target;

    private View backButtonView;

    @UiThread
    public ProvinceListFragment_ViewBinding(final ProvinceListFragment target, View source) {
        this.target = target;

        View view;
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.province_list_rv, "field 'mListRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backButtonView = view;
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
        ProvinceListFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListRv = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
