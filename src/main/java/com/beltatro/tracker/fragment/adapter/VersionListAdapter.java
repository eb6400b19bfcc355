/*
 * Feeds a RecyclerView with one row per VersionListResponse, showing its version name, release
 * time and change text. setVersions swaps in a whole new list and redraws every row. Before the
 * first call, or with an empty list, getItemCount reports zero, so onBindViewHolder is never asked
 * for a row.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.tracker.R;
import com.beltatro.tracker.http.response.VersionListResponse;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.List;

/**
 * Lists the app's released versions: name, release time and what changed.
 */
public class VersionListAdapter extends RecyclerView.Adapter<VersionListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: edits to the caller's list appear only after the next
     * setVersions.
     */
    private List<VersionListResponse> versions;

    public void setVersions(List<VersionListResponse> versions) {
        this.versions = versions;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_version_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VersionListResponse version = versions.get(position);
        holder.nameTv.setText(version.getVersionName());
        holder.timeTv.setText(version.getCreateTime());
        holder.contentTv.setText(version.getContent());
    }

    @Override
    public int getItemCount() {
        // Reports zero for any list CollectionUtils counts as empty, which lets the adapter sit on
        // screen before setVersions runs.
        return CollectionUtils.isEmpty(versions) ? 0 : versions.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.version_list_item_name_tv);
            timeTv = itemView.findViewById(R.id.version_list_item_time_tv);
            contentTv = itemView.findViewById(R.id.version_list_item_content_tv);
        }
    }
}
