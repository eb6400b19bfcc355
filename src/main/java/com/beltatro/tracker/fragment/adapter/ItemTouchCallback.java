/*
 * Tells an ItemTouchHelper how list rows may be dragged and swiped, and passes each move or swipe
 * on to an OnItemMoveListener. Rows may be dragged up or down and swiped left or right. Long-press
 * dragging and swiping both start switched off until their setters turn them on.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * @Description:列表条目拖动与滑动的回调，移动和滑动交给 OnItemMoveListener 处理
 */

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private OnItemMoveListener onItemMoveListener;
    private boolean longPressDragEnabled;
    private boolean itemViewSwipeEnabled;

    public ItemTouchCallback(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // These flags only set the allowed directions; whether a drag or swipe actually starts
        // depends on the two enabled flags.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A move is accepted only when the listener returns true; with no listener every move is
        // refused.
        return onItemMoveListener != null
                && onItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemMoveListener != null) {
            // With no listener the swipe is not reported anywhere.
            onItemMoveListener.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }

    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);

        void onItemSwiped(int position);
    }
}
