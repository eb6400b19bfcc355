/*
 * Connects a MessageGeneralListFragment to its inflated view. It looks up the swipe-to-load
 * container and its RecyclerView into the fragment's fields, and sends clicks on the action bar's
 * back and right buttons to the fragment's single onViewClicked. The constructor does all the
 * binding. unbind undoes it once, clearing the fragment fields and detaching both listeners.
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

public class MessageGeneralListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which also marks the bindings as cleared.
     */
    private MessageGeneralListFragment target;

    /**
     * Back button view, kept so unbind can remove its click listener.
     */
    private View view2131755553;
    /**
     * Right action-bar button view, kept for the same reason.
     */
    private View view2131755555;

    @UiThread
    public MessageGeneralListFragment_ViewBinding(final MessageGeneralListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the view is absent or
        // of another type, instead of leaving the field null.
        target.mGeneralListSt = Utils.findRequiredViewAsType(source, R.id.message_general_list_st, "field 'mGeneralListSt'", SwipeToLoadLayout.class);
        target.mGeneralListRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mGeneralListRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        view2131755553 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once; both buttons share that
        // handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
        view2131755555 = view;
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
        MessageGeneralListFragment target = this.target;
        // A second unbind throws instead of doing nothing, because a null target is the only
        // record that bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGeneralListSt = null;
        target.mGeneralListRv = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        view2131755553.setOnClickListener(null);
        view2131755553 = null;
        view2131755555.setOnClickListener(null);
        view2131755555 = null;
    }
}
