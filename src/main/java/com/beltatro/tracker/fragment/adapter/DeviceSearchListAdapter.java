/*
 * Lists DeviceSearchInfo search results, each row showing the field name and a type label that
 * AppConfig resolves from the field type using the stored Context. setItems replaces and
 * appendItems extends the internal list, both redrawing afterwards and both treating null as
 * empty. Row taps are passed to the inherited itemClickListener, if one is set, with the bound
 * position. A mode value is kept alongside, and it can be changed with or without a redraw.
 */
package com.beltatro.tracker.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.bean.DeviceSearchInfo;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description:搜索列表适配器
 */

public class DeviceSearchListAdapter extends ClickableAdapter {
    //普通模式和选择模式
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECT = 1;

    /**
     * Used only to resolve the type label text in onBindViewHolder.
     */
    private Context context;
    private int mode = MODE_NORMAL;
    private List<DeviceSearchInfo> items;

    public DeviceSearchListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DeviceSearchInfo> list) {
        if (list == null) {
            list = new LinkedList<>();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void appendItems(List<DeviceSearchInfo> list) {
        // Null is treated as an empty list, so appending null leaves the rows as they are but
        // still triggers a redraw.
        if (list == null) {
            list = new LinkedList<>();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_device_search_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional here; with none set, taps on the row are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

        DeviceSearchInfo info = items.get(position);
        // A null entry skips filling both labels.
        if (info != null) {
            viewHolder.mNameTv.setText(info.getFieldName());
            viewHolder.mTypeTv.setText(AppConfig.getFieldTypeName(context, info.getFieldType()));
        }
    }

    /**
     * Changes the mode and redraws every row; setModeQuietly does the same without notifying, so
     * rows only update at the next redraw.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    public void setModeQuietly(int mode) {
        this.mode = mode;
    }


    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_search_list_item_rl)
        RelativeLayout mItemRl;
        @BindView(R.id.device_search_list_item_name_tv)
        TextView mNameTv;
        @BindView(R.id.device_search_list_item_type_tv)
        TextView mTypeTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
