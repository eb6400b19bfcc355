/*
 * Shows a list of strings with one of them marked as selected; the mark image is visible only on
 * the row whose position equals selectedPosition. setItems and setSelectedPosition both redraw
 * every row, and row taps go to the inherited itemClickListener when one is set.
 */
package com.beltatro.tracker.fragment.adapter;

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
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:字典适配器
 */

public class DictionaryListAdapter extends ClickableAdapter {
    private List<String> items;
    /**
     * Starts at 0, so the first row is marked until setSelectedPosition is called; a value outside
     * the list marks no row.
     */
    private int selectedPosition;

    public void setItems(List<String> list) {
        // A null list is ignored: the entries stay as they are and no redraw happens.
        if (list != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: with selectedPosition 2, calling setSelectedPosition(4) redraws all rows, hiding
     * the mark on row 2 and showing it on row 4.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dictionary_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        viewHolder.mNameTv.setText(items.get(position));
        if (selectedPosition == position) {
            viewHolder.mIsSelectIv.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the image from the layout on unselected rows.
            viewHolder.mIsSelectIv.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(items) ? items.size() : 0;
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
