/*
 * Shows a list of BindItemInfo entries in a RecyclerView, one row per entry with its number in a
 * label. setItems copies the given list into an internal list and redraws every row.
 * onCreateViewHolder inflates a row and binds its views through ButterKnife, and onBindViewHolder
 * fills the label from the entry at that position.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:车辆列表适配器
 */

public class CarListAdapter extends ClickableAdapter {
    private List<BindItemInfo> items;

    public void setItems(List<BindItemInfo> list) {
        // A null list is treated as empty, so setItems(null) clears all rows.
        if (list == null) {
            list = new ArrayList<>();
        }

        if (items == null) {
            items = new ArrayList<>();
        }
        // The entries are copied into the adapter's own list, so adding to or removing from the
        // caller's list afterwards does not change the rows until setItems is called again.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_car_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BindItemInfo info = items.get(position);
        viewHolder.mNumberTv.setText(info.getNumber());
        // The entry itself is stored on the label as its tag, so code holding only the view can
        // get it back with getTag().
        viewHolder.mNumberTv.setTag(info);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.car_item_rl)
        RelativeLayout mItemRl;
        @BindView(R.id.car_item_number_tv)
        TextView mNumberTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
