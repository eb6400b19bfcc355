/*
 * Lists map types in a RecyclerView. Each row shows the name MapNavigationHelper gives that type,
 * and a check mark appears on the row whose type equals selectedType. setMapTypes supplies the
 * list and redraws. setSelectedType and getSelectedType only store and return the chosen type.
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
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.List;

public class MapSettingListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;

    /**
     * Holds a type value, not a row position, and starts at 0.
     */
    private int selectedType;

    private List<Integer> mapTypes;

    public MapSettingListAdapter(Context context) {
        this.context = context;
    }

    public void setMapTypes(List<Integer> mapTypes) {
        this.mapTypes = mapTypes;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_map_setting_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String name = MapNavigationHelper.getInstance().getMapName(mapTypes.get(position));
        viewHolder.mNameTv.setText(name);
        // The Integer from the list is unboxed, so the comparison is by value. For example, a
        // stored 2 matches selectedType 2.
        if (mapTypes.get(position) == selectedType) {
            viewHolder.mSelectorIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so the names in all rows line up.
            viewHolder.mSelectorIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mapTypes) ? 0 : mapTypes.size();
    }

    @Override
    public void onClick(View v) {

    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        // Only stores the value. Rows already on screen show the new mark once they are bound
        // again, for example after setMapTypes.
        this.selectedType = selectedType;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.map_setting_list_item_name_tv)
        TextView mNameTv;
        @BindView(R.id.map_setting_list_item_selector_iv)
        ImageView mSelectorIv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
