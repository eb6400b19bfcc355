/*
 * Wraps a StickyListHeadersAdapter so that every list row is a vertical box holding a header and
 * an item, and shows the header only on the first row of each group. Tapping a header toggles that
 * header id in collapsedHeaderIds and hides or shows the group's attached items, through
 * animExecutor when one is set. Rows bound later read the same set. After the rows are drawn,
 * dispatchDraw paints the header of the first visible position over the top of the list. Groups
 * must be contiguous, because group starts are found by comparing neighbouring header ids.
 */
package com.beltatro.tracker.widget.exlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

/**
 * List with group headers: the first row of each group carries the group's header, the header of
 * the topmost group stays pinned at the top while scrolling, and tapping a header collapses or
 * expands its group through the animation executor. Positions are those of the wrapped adapter.
 */
public class ExpandableStickyListHeadersListView extends ListView {

    /**
     * animType 0 expands a row, 1 collapses it.
     */
    public interface IAnimationExecutor {
        /**
         * target is the wrapped item view, not the row box around it.
         */
        void executeAnim(View target, int animType);
    }

    private static final int ANIM_EXPAND = 0;
    private static final int ANIM_COLLAPSE = 1;

    private StickyListHeadersAdapter adapter;
    private IAnimationExecutor animExecutor;
    /**
     * Header ids of the collapsed groups; setAdapter empties it, so a new adapter starts fully
     * expanded.
     */
    private final Set<Long> collapsedHeaderIds = new HashSet<>();
    /**
     * Reused across draws: it goes back to getHeaderView as the convertView each time.
     */
    private View pinnedHeader;

    public ExpandableStickyListHeadersListView(Context context) {
        super(context);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimExecutor(IAnimationExecutor animExecutor) {
        this.animExecutor = animExecutor;
    }

    /**
     * This overloads rather than overrides ListView.setAdapter. The inner adapter must be stored
     * before the wrapper is created, because the wrapper reads it in its field initializer.
     */
    public void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        collapsedHeaderIds.clear();
        pinnedHeader = null;
        super.setAdapter(new WrapperAdapter());
    }

    private boolean isGroupStart(int position) {
        // Example: header ids 5, 5, 7 make positions 0 and 2 group starts.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private void toggleGroup(long headerId) {
        // remove returns true when the group was collapsed, so a collapsed group expands and an
        // expanded one collapses.
        boolean collapse = !collapsedHeaderIds.remove(headerId);
        if (collapse) {
            collapsedHeaderIds.add(headerId);
        }
        // Only rows attached now are changed here; the others take the new state in getView when
        // they are bound.
        for (int i = 0; i < getChildCount(); i++) {
            int position = getFirstVisiblePosition() + i;
            if (position < adapter.getCount() && adapter.getHeaderId(position) == headerId) {
                // Child 1 of the box built in getView is the item; child 0, the header, stays
                // visible so the group can be reopened.
                View item = ((ViewGroup) getChildAt(i)).getChildAt(1);
                if (animExecutor != null) {
                    animExecutor.executeAnim(item, collapse ? ANIM_COLLAPSE : ANIM_EXPAND);
                } else {
                    item.setVisibility(collapse ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is pinned for an empty list or before any row is laid out.
        if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (first >= adapter.getCount()) {
            return;
        }
        // Measured at the list's inner width with an unspecified height, so it takes its natural
        // height. It is then drawn inside the padding, on top of the rows drawn by super.
        pinnedHeader = adapter.getHeaderView(first, pinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        pinnedHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * One row per adapter position: a vertical box holding the group header (shown on a group's
     * first row) and the row itself.
     */
    private class WrapperAdapter extends BaseAdapter {

        /**
         * Captured when the wrapper is built, so observers go to the adapter that was current at
         * that time.
         */
        private final StickyListHeadersAdapter inner = adapter;

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            // Registering the list's observer on the inner adapter as well lets its
            // notifyDataSetChanged calls reach the list.
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getViewTypeCount() {
            // Delegated so that the list reuses a box only for a row of the same inner view type.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout box;
            View oldHeader = null;
            View oldItem = null;
            // A recycled box is emptied and refilled, and its old header and item go back to the
            // inner adapter as convertViews.
            if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
                box = (LinearLayout) convertView;
                oldHeader = box.getChildAt(0);
                oldItem = box.getChildAt(1);
                box.removeAllViews();
            } else {
                box = new LinearLayout(parent.getContext());
                box.setOrientation(LinearLayout.VERTICAL);
            }
            final long headerId = adapter.getHeaderId(position);
            View header = adapter.getHeaderView(position, oldHeader, box);
            // Every row carries a header view, but only a group start shows it.
            header.setVisibility(isGroupStart(position) ? View.VISIBLE : View.GONE);
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleGroup(headerId);
                }
            });
            View item = adapter.getView(position, oldItem, box);
            // Applies the collapse state to rows bound after a toggle, without animation.
            item.setVisibility(collapsedHeaderIds.contains(headerId) ? View.GONE : View.VISIBLE);
            box.addView(header);
            box.addView(item);
            return box;
        }
    }
}
