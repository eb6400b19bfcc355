/*
 * Connects DeviceInfoFragment's layout to its fields and click handler, in the way
 * ButterKnife.bind sets up for that fragment. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the fragment's field. For each clickable id it
 * installs a debouncing listener that forwards to onViewClicked. It also keeps those clickable
 * views in its own fields so that unbind can later detach their listeners. unbind sets the
 * fragment's fields to null, removes the listeners, and may be called only once.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already cleared".
     */
    private DeviceInfoFragment target;

    /**
     * Each view that gets a click listener is kept here, because the fragment's fields are nulled
     * in unbind, so the listeners could not be reached through them.
     */
    private View baseInfoView;
    private View statusListView;
    private View trackerView;
    private View historicalTracesView;
    private View lengthOfServiceView;
    private View deviceTagView;
    private View overSpeedAlarmView;
    private View zoneAlarmView;
    private View electronicFenceView;
    private View backView;
    private View orderView;

    @UiThread
    public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that includes the given description if the id is
        // missing from the layout; the description names both the field and the method bound to
        // this id.
        view = Utils.findRequiredView(source, R.id.device_info_base_info_rl, "field 'mBaseInfoRl' and method 'onViewClicked'");
        // castView checks that the found view is a RelativeLayout before it is assigned to the
        // field.
        target.mBaseInfoRl = Utils.castView(view, R.id.device_info_base_info_rl, "field 'mBaseInfoRl'", RelativeLayout.class);
        baseInfoView = view;
        // Forwards the clicked view itself, so onViewClicked can tell the clickable views apart by
        // their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only display data use findRequiredViewAsType, which does the lookup and the
        // cast in one call and installs no listener.
        target.mDeviceImage = Utils.findRequiredViewAsType(source, R.id.device_info_device_image, "field 'mDeviceImage'", ImageView.class);
        target.mDeviceNumAndTypeTv = Utils.findRequiredViewAsType(source, R.id.device_info_device_num_and_type_tv, "field 'mDeviceNumAndTypeTv'", TextView.class);
        target.mDeviceBindItemTv = Utils.findRequiredViewAsType(source, R.id.device_info_device_bind_item_tv, "field 'mDeviceBindItemTv'", TextView.class);
        target.mCurrentStatusTv = Utils.findRequiredViewAsType(source, R.id.device_info_current_status_tv, "field 'mCurrentStatusTv'", TextView.class);
        // The status-list text view is both a bound field and a click target.
        view = Utils.findRequiredView(source, R.id.device_info_status_list_tv, "field 'mStatusListTv' and method 'onViewClicked'");
        target.mStatusListTv = Utils.castView(view, R.id.device_info_status_list_tv, "field 'mStatusListTv'", TextView.class);
        statusListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLastAddressTv = Utils.findRequiredViewAsType(source, R.id.device_info_last_address_tv, "field 'mLastAddressTv'", TextView.class);
        target.mMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.device_info_message_time_tv, "field 'mMessageTimeTv'", TextView.class);
        target.mLonAndLatTv = Utils.findRequiredViewAsType(source, R.id.device_info_lon_and_lat_tv, "field 'mLonAndLatTv'", TextView.class);
        // The tracker button is assigned to mTrackerBtn and also routed to the tracker case of
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.device_info_tracker_btn, "field 'mTrackerBtn' and method 'onViewClicked'");
        target.mTrackerBtn = Utils.castView(view, R.id.device_info_tracker_btn, "field 'mTrackerBtn'", Button.class);
        trackerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The history button's click reaches the case that opens the history screen, which needs
        // only mDeviceNum.
        view = Utils.findRequiredView(source, R.id.device_info_historical_traces_btn, "field 'mHistoryTrailBtn' and method 'onViewClicked'");
        target.mHistoryTrailBtn = Utils.castView(view, R.id.device_info_historical_traces_btn, "field 'mHistoryTrailBtn'", Button.class);
        historicalTracesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mDeviceNumTv, bound here, is the field that getDeviceInfoSuccess checks to tell whether
        // the view still exists.
        target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.device_info_device_num_tv, "field 'mDeviceNumTv'", TextView.class);
        target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_info_device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
        target.mCommunicationNumTv = Utils.findRequiredViewAsType(source, R.id.device_info_communication_num_tv, "field 'mCommunicationNumTv'", TextView.class);
        target.mOpeningTimeTv = Utils.findRequiredViewAsType(source, R.id.device_info_opening_time_tv, "field 'mOpeningTimeTv'", TextView.class);
        target.mExpirationTimeTv = Utils.findRequiredViewAsType(source, R.id.device_info_expiration_time_tv, "field 'mExpirationTimeTv'", TextView.class);
        // The service-length text is clickable; its case does nothing until the fragment has
        // fetched its info.
        view = Utils.findRequiredView(source, R.id.device_info_length_of_service_tv, "field 'mLengthOfServiceTv' and method 'onViewClicked'");
        target.mLengthOfServiceTv = Utils.castView(view, R.id.device_info_length_of_service_tv, "field 'mLengthOfServiceTv'", TextView.class);
        lengthOfServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tag, speed-alarm, zone-alarm and fence views below follow the same lookup, cast, store
        // and listen pattern.
        view = Utils.findRequiredView(source, R.id.device_info_device_tag_tv, "field 'mDeviceTagTv' and method 'onViewClicked'");
        target.mDeviceTagTv = Utils.castView(view, R.id.device_info_device_tag_tv, "field 'mDeviceTagTv'", TextView.class);
        deviceTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_info_over_speed_alarm_tv, "field 'mOverSpeedAlarmTv' and method 'onViewClicked'");
        target.mOverSpeedAlarmTv = Utils.castView(view, R.id.device_info_over_speed_alarm_tv, "field 'mOverSpeedAlarmTv'", TextView.class);
        overSpeedAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_info_zone_alarm_tv, "field 'mZoneAlarmTv' and method 'onViewClicked'");
        target.mZoneAlarmTv = Utils.castView(view, R.id.device_info_zone_alarm_tv, "field 'mZoneAlarmTv'", TextView.class);
        zoneAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_info_electronic_fence_tv, "field 'mElectronicFenceTv' and method 'onViewClicked'");
        target.mElectronicFenceTv = Utils.castView(view, R.id.device_info_electronic_fence_tv, "field 'mElectronicFenceTv'", TextView.class);
        electronicFenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button lives in the action bar rather than in the fragment's fields, so only
        // its listener is installed here; its description names only the method.
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The order button has no field in the fragment either; its click opens the
        // send-instruction screen once info is loaded.
        view = Utils.findRequiredView(source, R.id.device_info_order_btn, "method 'onViewClicked'");
        orderView = view;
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
        // The target is copied to a local first, so the field can be cleared before the fragment's
        // fields are reset through the copy.
        DeviceInfoFragment target = this.target;
        // A second call throws, because the first call leaves the target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, later callbacks in the fragment can detect that the view is
        // gone, as getDeviceInfoSuccess does with mDeviceNumTv.
        target.mBaseInfoRl = null;
        target.mDeviceImage = null;
        target.mDeviceNumAndTypeTv = null;
        target.mDeviceBindItemTv = null;
        target.mCurrentStatusTv = null;
        target.mStatusListTv = null;
        target.mLastAddressTv = null;
        target.mMessageTimeTv = null;
        target.mLonAndLatTv = null;
        target.mTrackerBtn = null;
        target.mHistoryTrailBtn = null;
        target.mDeviceNumTv = null;
        target.mDeviceTypeTv = null;
        target.mCommunicationNumTv = null;
        target.mOpeningTimeTv = null;
        target.mExpirationTimeTv = null;
        target.mLengthOfServiceTv = null;
        target.mDeviceTagTv = null;
        target.mOverSpeedAlarmTv = null;
        target.mZoneAlarmTv = null;
        target.mElectronicFenceTv = null;

        // Removing each listener drops the views' references to these listener objects, each of
        // which holds the fragment target; the stored views are then released as well.
        baseInfoView.setOnClickListener(null);
        baseInfoView = null;
        statusListView.setOnClickListener(null);
        statusListView = null;
        trackerView.setOnClickListener(null);
        trackerView = null;
        historicalTracesView.setOnClickListener(null);
        historicalTracesView = null;
        lengthOfServiceView.setOnClickListener(null);
        lengthOfServiceView = null;
        deviceTagView.setOnClickListener(null);
        deviceTagView = null;
        overSpeedAlarmView.setOnClickListener(null);
        overSpeedAlarmView = null;
        zoneAlarmView.setOnClickListener(null);
        zoneAlarmView = null;
        electronicFenceView.setOnClickListener(null);
        electronicFenceView = null;
        backView.setOnClickListener(null);
        backView = null;
        // The order button is last because it was bound last; the order of these pairs does not
        // matter to the result.
        orderView.setOnClickListener(null);
        orderView = null;
    }
}
