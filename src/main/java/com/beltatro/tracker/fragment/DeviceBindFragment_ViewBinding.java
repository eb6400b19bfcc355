/*
 * Binds DeviceBindFragment's eleven view fields from its layout and sends clicks on six views to
 * its single onViewClicked(View), which switches on the view id. The constructor, marked for the
 * UI thread, throws if a required view is missing or has the wrong type. Views that both fill a
 * field and take clicks are found once and then cast. unbind reverses all of this, clearing the
 * fields and removing every listener, and throws if it is called again.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class DeviceBindFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind uses it to detect a repeat call.
     */
    private DeviceBindFragment target;

    /**
     * This and the next five fields exist only so unbind can detach each listener.
     */
    private View scanBtnView;
    private View itemTvView;
    private View enterAddBtnView;
    private View continueScanAddBtnView;
    private View continueAddBtnView;
    private View backBtnView;

    @UiThread
    public DeviceBindFragment_ViewBinding(final DeviceBindFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view's error says
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.device_bind_scan_btn, "field 'mScanBtn' and method 'onViewClicked'");
        target.mScanBtn = Utils.castView(view, R.id.device_bind_scan_btn, "field 'mScanBtn'", ImageView.class);
        scanBtnView = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The input and detail views only fill fields; no listener is set on them.
        target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.device_bind_device_num_tv, "field 'mDeviceNumTv'", EditText.class);
        target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_bind_device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
        target.mCommunicationNumTv = Utils.findRequiredViewAsType(source, R.id.device_bind_communication_num_tv, "field 'mCommunicationNumTv'", TextView.class);
        target.mOpeningTimeTv = Utils.findRequiredViewAsType(source, R.id.device_bind_opening_time_tv, "field 'mOpeningTimeTv'", TextView.class);
        target.mExpirationTimeTv = Utils.findRequiredViewAsType(source, R.id.device_bind_expiration_time_tv, "field 'mExpirationTimeTv'", TextView.class);
        // The item text is a field and is also clickable, because tapping it opens the change-bind
        // screen through onViewClicked.
        view = Utils.findRequiredView(source, R.id.device_bind_item_tv, "field 'mItemTv' and method 'onViewClicked'");
        target.mItemTv = Utils.castView(view, R.id.device_bind_item_tv, "field 'mItemTv'", TextView.class);
        itemTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The table is bound as a field only and gets no listener.
        target.mContentTl = Utils.findRequiredViewAsType(source, R.id.device_bind_content_tl, "field 'mContentTl'", TableLayout.class);
        view = Utils.findRequiredView(source, R.id.device_bind_enter_add_btn, "field 'mEnterAddBtn' and method 'onViewClicked'");
        target.mEnterAddBtn = Utils.castView(view, R.id.device_bind_enter_add_btn, "field 'mEnterAddBtn'", Button.class);
        enterAddBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_bind_continue_scan_add_btn, "field 'mContinueScanAddBtn' and method 'onViewClicked'");
        target.mContinueScanAddBtn = Utils.castView(view, R.id.device_bind_continue_scan_add_btn, "field 'mContinueScanAddBtn'", Button.class);
        continueScanAddBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_bind_continue_add_btn, "field 'mContinueAddBtn' and method 'onViewClicked'");
        target.mContinueAddBtn = Utils.castView(view, R.id.device_bind_continue_add_btn, "field 'mContinueAddBtn'", Button.class);
        continueAddBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button is not a field on the fragment, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backBtnView = view;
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
        DeviceBindFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared so it does not keep views whose hierarchy has been
        // destroyed.
        target.mScanBtn = null;
        target.mDeviceNumTv = null;
        target.mDeviceTypeTv = null;
        target.mCommunicationNumTv = null;
        target.mOpeningTimeTv = null;
        target.mExpirationTimeTv = null;
        target.mItemTv = null;
        target.mContentTl = null;
        target.mEnterAddBtn = null;
        target.mContinueScanAddBtn = null;
        target.mContinueAddBtn = null;

        // Each anonymous listener captures target, so removing it drops the views' reference to
        // the fragment.
        scanBtnView.setOnClickListener(null);
        scanBtnView = null;
        itemTvView.setOnClickListener(null);
        itemTvView = null;
        enterAddBtnView.setOnClickListener(null);
        enterAddBtnView = null;
        continueScanAddBtnView.setOnClickListener(null);
        continueScanAddBtnView = null;
        continueAddBtnView.setOnClickListener(null);
        continueAddBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
