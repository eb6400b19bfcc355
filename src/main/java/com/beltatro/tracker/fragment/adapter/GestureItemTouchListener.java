/*
 * Turns touches on a RecyclerView into item taps and long presses. The RecyclerView hands each
 * event to onInterceptTouchEvent or onTouchEvent, which remember the view and feed the event to a
 * GestureDetectorCompat. The detector's callbacks find the row under the touch point and report
 * it, with its adapter position, to the ItemClickListener. Events are never intercepted, so rows
 * and scrolling still receive their touches.
 */
package com.beltatro.tracker.fragment.adapter;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * @Description:列表条目的单击与长按，回调被点中的条目视图及其位置
 */

public class GestureItemTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat gestureDetector;
    private ItemClickListener itemClickListener;
    /**
     * This is set from the first touch event, not in the constructor; until then findChild returns
     * null and no callback fires.
     */
    private RecyclerView recyclerView;

    public GestureItemTouchListener(Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChild(e);
                // The outer listener is read through GestureItemTouchListener.this. A null
                // listener, or a touch that lands between rows, reports nothing.
                if (child != null && GestureItemTouchListener.this.itemClickListener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // A row that is being removed or is not yet laid out has no adapter position
                    // and is skipped.
                    if (position != RecyclerView.NO_POSITION) {
                        GestureItemTouchListener.this.itemClickListener.onItemClick(child, position);
                    }
                }
                // Returns true even when no row was hit, so the detector counts every single tap
                // as handled.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChild(e);
                if (child != null && GestureItemTouchListener.this.itemClickListener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        GestureItemTouchListener.this.itemClickListener.onLongClick(child, position);
                    }
                }
            }
        });
    }

    private View findChild(MotionEvent e) {
        if (recyclerView == null) {
            return null;
        }
        return recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        gestureDetector.onTouchEvent(e);
        // Returns false so the touch goes on to the rows and to scrolling, while the detector
        // still sees every event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
