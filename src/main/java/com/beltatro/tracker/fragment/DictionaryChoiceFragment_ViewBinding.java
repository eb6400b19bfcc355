/*
 * Connects DictionaryChoiceFragment to its layout in ButterKnife's binding pattern: the
 * constructor looks up five views by id into the fragment's fields and routes the back and right
 * action-bar buttons to onViewClicked. unbind reverses this, clearing the fields and click
 * listeners, and may be called only once. ButterKnife.bind in onCreateView creates it, and the
 * fragment's onDestroyView calls unbind.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;
import com.beltatro.tracker.widget.QuickIndexBar;
import com.beltatro.tracker.widget.exlistview.ExpandableStickyListHeadersListView;

public class DictionaryChoiceFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that null is how a second unbind is detected.
     */
    private DictionaryChoiceFragment target;

    /**
     * Kept so unbind can remove the listeners set on these buttons.
     */
    private View backButtonView;
    private View rightButtonView;

    @UiThread
    public DictionaryChoiceFragment_ViewBinding(final DictionaryChoiceFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dictionary_choice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableStickyListHeadersListView.class);
        target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", QuickIndexBar.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mExLayout = Utils.findRequiredViewAsType(source, R.id.ex_layout, "field 'mExLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backButtonView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
        rightButtonView = view;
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
        DictionaryChoiceFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mExListView = null;
        target.mBar = null;
        target.mTvCenter = null;
        target.mExLayout = null;

        // Clearing the listeners drops their reference to the fragment.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
