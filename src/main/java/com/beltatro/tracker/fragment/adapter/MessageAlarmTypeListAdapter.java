/*
 * Lists alarm types in a RecyclerView with a check mark on every type whose id is in selectedIds,
 * so several rows can be marked at once. setAlarmTypes stores the types and the selection together
 * and redraws. setSelectedIds and getSelectedIds replace or expose the selection without
 * redrawing.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.AlarmTypeInfo;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAlarmTypeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Kept by reference. getSelectedIds returns this same list, so ids a caller adds to it show up
     * on the next bind.
     */
    private ArrayList<Integer> selectedIds;

    private List<AlarmTypeInfo> alarmTypes;

    public MessageAlarmTypeListAdapter() {
    }

    public void setAlarmTypes(List<AlarmTypeInfo> alarmTypes, ArrayList<Integer> selectedIds) {
        this.alarmTypes = alarmTypes;
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_alarm_type_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AlarmTypeInfo alarmType = alarmTypes.get(position);
        if (alarmType != null) {
            viewHolder.mNameTv.setText(alarmType.getName());
            // An empty or missing selection marks nothing. Otherwise contains matches the id
            // against each stored Integer with equals.
            if (!CollectionUtils.isEmpty(selectedIds) && selectedIds.contains(alarmType.getId())) {
                viewHolder.mSelectorIv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps every row the same width whether or not it is
                // marked.
                viewHolder.mSelectorIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(alarmTypes) ? 0 : alarmTypes.size();
    }

    @Override
    public void onClick(View v) {

    }

    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        // No refresh is triggered, so visible rows keep their old marks until something rebinds
        // them.
        this.selectedIds = selectedIds;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_alarm_type_list_item_name_tv)
        TextView mNameTv;
        @BindView(R.id.message_alarm_type_list_item_selector_iv)
        ImageView mSelectorIv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
