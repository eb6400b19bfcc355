/*
 * Shows recharge records in a RecyclerView, one row per RecordInfo. Each row shows the serial
 * number with its expiry, the amount in red followed by the yuan sign, the purchase time formatted
 * by formatTime, and a Chinese status label chosen from the numeric purchase status. A tap on a
 * row's root layout goes to the inherited itemClickListener with the row's position. Records are
 * copied into a list the adapter owns; setRecords replaces its contents and addRecords appends to
 * them.
 */
package com.beltatro.tracker.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.RecordInfo;
import com.beltatro.tracker.fragment.RechargeRecordFragment;
import com.beltatro.tracker.util2.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RechargeRecordListAdapter extends ClickableAdapter implements View.OnClickListener {
    /**
     * Stays null until the first setRecords or addRecords; getItemCount reports 0 until then.
     */
    private List<RecordInfo> records;
    private RechargeRecordFragment fragment;

    public RechargeRecordListAdapter(RechargeRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the current rows with a copy of the given elements and redraws the list.
     */
    public void setRecords(List<RecordInfo> records) {
        if (this.records == null) {
            this.records = new ArrayList<>();
        }
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows, creating the list on first use, then redraws.
     */
    public void addRecords(List<RecordInfo> records) {
        if (this.records == null) {
            this.records = new ArrayList<>();
        }
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * Null only while no records were ever set; otherwise position must be a valid index.
     */
    public RecordInfo getRecord(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_record_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Set on every bind, because the listener keeps the position it was bound with.
        viewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        // Binds only happen when getItemCount is above 0, so records is set here.
        RecordInfo info = records.get(position);
        // Shows the serial number followed by the expiry in parentheses.
        viewHolder.mTvDeviceId.setText(info.getSerialNo() + "(" + info.getExpireAt() + ")");
        // Html.fromHtml turns the font tag into red styling for the amount only; the yuan sign
        // after it keeps the default color.
        String text = "<font color='#FF0000'>" + info.getPurchaseAmount() + "</font>元";
        viewHolder.mTvMoney.setText(Html.fromHtml(text));
        long purchaseTime = info.getPurchaseTime();
        viewHolder.mTvRechargeTime.setText(formatTime(purchaseTime));
        String stateText = "";
        // Status codes: 10 shows recharging, 20 success, 30 cancelled and 40 expired; any other
        // code leaves the label empty.
        switch (info.getPurchaseStatus()) {
            case 10:
                stateText = "充值中";
                break;
            case 20:
                stateText = "成功";
                break;
            case 30:
                stateText = "取消";
                break;
            case 40:
                stateText = "过期";
                break;

        }

        viewHolder.mTvState.setText(stateText);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(records) ? 0 : records.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * The row click listener goes on mRlRoot; mDeviceListItemRl is only bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_recharge_time)
        TextView mTvRechargeTime;
        @BindView(R.id.tv_deviceId)
        TextView mTvDeviceId;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.device_list_item_rl)
        RelativeLayout mDeviceListItemRl;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Treats time as milliseconds since the epoch and renders it as year-month-day and
     * hour:minute:second in the device's default time zone. A new SimpleDateFormat is built on
     * each call, since that class is not thread-safe.
     */
    public static String formatTime(long time) {
        Date date = new Date();
        date.setTime(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        return format.format(date);

    }

}
