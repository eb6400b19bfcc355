/*
 * Shows TagInfo entries as rows whose name colour and check image follow each entry's selected
 * flag. Unlike the other adapters here it extends RecyclerView.Adapter directly and has no item
 * click listener. The two colours are read once from resources in the constructor and reused for
 * every bind.
 */
package com.beltatro.tracker.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.TagInfo;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:标签适配器
 */

public class DeviceTagListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TagInfo> items;
    int selectedColor;
    int unselectedColor;

    public DeviceTagListAdapter(Context context) {
        this.context = context;
        // Both colours are fixed here for the adapter's lifetime, so each bind only picks one of
        // the two stored ints.
        selectedColor = this.context.getResources().getColor(R.color.common_btn_and_action_bar);
        unselectedColor = this.context.getResources().getColor(R.color.common_title_text);
    }

    /**
     * Replaces the entries only when list is non-null; a null list keeps the current entries. No
     * notify call is made, so the caller must notify the adapter for the rows to update.
     */
    public void setData(List<TagInfo> list) {
        if (list != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.clear();
            items.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_device_tag_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TagInfo info = items.get(position);
        viewHolder.deviceTagListItemTagName.setText(info.getName());
        // The unselected branch uses INVISIBLE rather than GONE, which keeps the image's space, so
        // the row layout is the same in both states.
        if (info.isSelected()) {
            viewHolder.deviceTagListItemTagName.setTextColor(selectedColor);
            viewHolder.deviceTagListItemIsSelectIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deviceTagListItemTagName.setTextColor(unselectedColor);
            viewHolder.deviceTagListItemIsSelectIv.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // Zero until setData receives a non-null list.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_tag_list_item_tag_name)
        TextView deviceTagListItemTagName;
        @BindView(R.id.device_tag_list_item_is_select_iv)
        ImageView deviceTagListItemIsSelectIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
