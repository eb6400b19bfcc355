/*
 * Shows location names as buttons in a RecyclerView and marks at most one of them as selected by
 * its index. setLocations replaces the names and the selection together, and setSelectedIndex
 * moves the selection. Both redraw every row. This adapter handles no clicks itself.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.List;

public class InstallLocationListAdapter extends RecyclerView.Adapter {

    private List<String> locations;

    /**
     * Compared with each row position. A value outside 0 to size-1, such as -1, leaves every
     * button unselected. It is 0 until set.
     */
    private int selectedIndex;

    public void setLocations(List<String> locations, int selectedIndex) {
        this.locations = locations;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public InstallLocationListAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_install_location_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String name = locations.get(position);
        viewHolder.mLocationNameTv.setText(name);
        // The selected state is set on every bind, both on and off, because a recycled button
        // keeps the state of its previous row.
        if (selectedIndex == position) {
            viewHolder.mLocationNameTv.setSelected(true);
        } else {
            viewHolder.mLocationNameTv.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(locations) ? 0 : locations.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.install_location_grid_item_location_name_btn)
        Button mLocationNameTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
