/*
 * Lists region names in a RecyclerView with at most one row marked as selected. setRegions fills
 * the adapter's own copy of the list, and setSelectedPosition moves the mark, with each call
 * redrawing the whole list. A row tap goes to the inherited itemClickListener, when one is set,
 * with the row's position.
 */
package com.beltatro.tracker.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.RegionInfo;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionListAdapter extends ClickableAdapter {
    private List<RegionInfo> regions;
    /**
     * -1 matches no row, so at first nothing is marked.
     */
    private int selectedPosition = -1;

    public RegionListAdapter() {
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the elements are copied, so
     * later changes to the caller's list don't show.
     */
    public void setRegions(List<RegionInfo> regions) {
        if (regions == null) {
            return;
        }

        if (this.regions == null) {
            this.regions = new ArrayList<>();
        }
        this.regions.clear();
        this.regions.addAll(regions);
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows, so the mark leaves the old row and shows on the new one; an index outside
     * the list marks nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dictionary_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when no listener has been set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        RegionInfo info = regions.get(position);
        viewHolder.mNameTv.setText(info.getDistrictName());
        // Example: with selectedPosition 2, only the third row shows the mark; recycled rows are
        // always reset to hidden or visible here.
        if (selectedPosition == position) {
            viewHolder.mIsSelectIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIsSelectIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 while regions is null or empty, so onBindViewHolder never reads an unset list.
        return !CollectionUtils.isEmpty(regions) ? regions.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dictionary_list_item_rl)
        RelativeLayout mItemRl;
        @BindView(R.id.dictionary_list_item_is_select_iv)
        ImageView mIsSelectIv;
        @BindView(R.id.dictionary_list_item_name_tv)
        TextView mNameTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
