package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.beltatro.tracker.R;

/**
 * Binds the map view and sends both action-bar buttons to the same onViewClicked(View). The
 * fragment has to tell the right and back buttons apart by id. The alarm map is
 * DeviceTrackingFragment's window type 999, so this binding binds that screen.
 */
public class DeviceAlarmTrackingFragment_ViewBinding implements Unbinder {
    private DeviceTrackingFragment target;

    private View rightBtnView;
    private View backBtnView;

    @UiThread
    public DeviceAlarmTrackingFragment_ViewBinding(final DeviceTrackingFragment target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout lacks this id or the view is not a TextureMapView.
        target.mMap = Utils.findRequiredViewAsType(source, R.id.device_alarm_tracking_map, "field 'mMap'", TextureMapView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        DeviceTrackingFragment target = this.target;
        // Single use: a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field reference is cleared here; nothing in this method pauses or destroys the
        // map view.
        target.mMap = null;

        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
