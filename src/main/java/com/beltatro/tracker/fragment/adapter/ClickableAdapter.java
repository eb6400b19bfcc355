/*
 * Base class for RecyclerView adapters that report item clicks. It holds the listener that
 * subclasses can call with the clicked view and position; the listener is null until
 * setOnItemClickListener is called.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Description:可点击的列表适配器，子类在条目点击时回调 itemClickListener
 */

public abstract class ClickableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
