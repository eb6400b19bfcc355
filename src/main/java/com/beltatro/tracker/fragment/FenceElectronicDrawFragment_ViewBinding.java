/*
 * Connects FenceElectronicDrawFragment's annotated fields and click handler to views in its
 * layout; ButterKnife.bind creates it for that fragment. The constructor looks up each required
 * view, assigns the labels, seek bar, edit text and step buttons, and routes clicks from the step
 * buttons and the action-bar back and right buttons to onViewClicked. It keeps the four clicked
 * views so unbind can detach their listeners; unbind then clears the fragment's fields, and a
 * second call fails.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class FenceElectronicDrawFragment_ViewBinding implements Unbinder {
    private FenceElectronicDrawFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the back and right buttons have no field
     * in the fragment.
     */
    private View narrowView;
    private View enlargeView;
    private View backView;
    private View rightView;

    @UiThread
    public FenceElectronicDrawFragment_ViewBinding(final FenceElectronicDrawFragment target, View source) {
        this.target = target;

        target.m500Tv = Utils.findRequiredViewAsType(source, R.id.fence_electronic_draw_500_tv, "field 'm500Tv'", TextView.class);
        target.mCurrentTv = Utils.findRequiredViewAsType(source, R.id.fence_electronic_draw_current_tv, "field 'mCurrentTv'", TextView.class);
        target.m10000Tv = Utils.findRequiredViewAsType(source, R.id.fence_electronic_draw_10000_tv, "field 'm10000Tv'", TextView.class);
        View viewNarrow = Utils.findRequiredView(source, R.id.fence_electronic_draw_narrow_iv, "field 'mNarrowIv' and method 'onViewClicked'");
        target.mNarrowIv = Utils.castView(viewNarrow, R.id.fence_electronic_draw_narrow_iv, "field 'mNarrowIv'", ImageView.class);
        narrowView = viewNarrow;
        // A debouncing listener ignores a rapid repeat click, then passes the view on so
        // onViewClicked can switch on its id.
        viewNarrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewEnlarge = Utils.findRequiredView(source, R.id.fence_electronic_draw_enlarge_iv, "field 'mEnlargeIv' and method 'onViewClicked'");
        target.mEnlargeIv = Utils.castView(viewEnlarge, R.id.fence_electronic_draw_enlarge_iv, "field 'mEnlargeIv'", ImageView.class);
        enlargeView = viewEnlarge;
        viewEnlarge.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mDrawSb = Utils.findRequiredViewAsType(source, R.id.fence_electronic_draw_sb, "field 'mDrawSb'", SeekBar.class);
        target.mCustomerEt = Utils.findRequiredViewAsType(source, R.id.fence_electronic_draw_customer_et, "field 'mCustomerEt'", EditText.class);

        // The action-bar buttons are only wired to the click handler, not stored in fragment
        // fields.
        View view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FenceElectronicDrawFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m500Tv = null;
        target.mCurrentTv = null;
        target.m10000Tv = null;
        target.mNarrowIv = null;
        target.mEnlargeIv = null;

        target.mDrawSb = null;
        target.mCustomerEt = null;

        narrowView.setOnClickListener(null);
        narrowView = null;
        enlargeView.setOnClickListener(null);
        enlargeView = null;
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
