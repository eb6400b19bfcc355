/*
 * Binds the six views of one recharge record row to the fields of a
 * RechargeRecordListAdapter.ViewHolder by id, and nulls them again in unbind(), which may be
 * called only once per instance.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class RechargeRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RechargeRecordListAdapter.ViewHolder target;

    @UiThread
    public RechargeRecordListAdapter$ViewHolder_ViewBinding(RechargeRecordListAdapter.ViewHolder target, View source) {
        // Each lookup throws if its id is missing from source or has another type; the quoted
        // field name is used in that error.
        this.target = target;

        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'mTvRechargeTime'", TextView.class);
        target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceId, "field 'mTvDeviceId'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mDeviceListItemRl = Utils.findRequiredViewAsType(source, R.id.device_list_item_rl, "field 'mDeviceListItemRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeRecordListAdapter.ViewHolder target = this.target;
        // A second unbind() fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvState = null;
        target.mTvRechargeTime = null;
        target.mTvDeviceId = null;
        target.mTvMoney = null;
        target.mRlRoot = null;
        target.mDeviceListItemRl = null;
    }
}
