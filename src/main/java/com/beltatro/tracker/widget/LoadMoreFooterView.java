/*
 * Footer view that a swipe-to-load layout drives through its trigger callbacks, changing one text
 * label to match each drag phase: swipe prompt, release prompt, loading, complete, and cleared on
 * reset. It inflates its own layout into itself, so the label exists only once the constructor has
 * run.
 */
package com.beltatro.tracker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.beltatro.tracker.R;

public class LoadMoreFooterView extends LinearLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private TextView loadMoreTv;
    /** 是否有数据 */
    private boolean isHasData;

    public LoadMoreFooterView(Context context) {
        // Delegates so both constructors inflate the same layout and look up the same label.
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer, this);
        loadMoreTv = findViewById(R.id.load_more_tv);
    }

    @Override
    public void onLoadMore() {
        loadMoreTv.setText(R.string.str_loading);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // Upward drags arrive as negative offsets, so the footer counts as fully pulled out
            // once y reaches minus its own height; with a 120 px footer, y of -130 shows the
            // release prompt and -60 the swipe prompt.
            if (y <= -getHeight()) {
                loadMoreTv.setText(R.string.str_release_to_load_more);
            } else {
                loadMoreTv.setText(R.string.str_swipe_to_load_more);
            }
        } else {
            loadMoreTv.setText("LOAD MORE RETURNING");
        }
    }

    @Override
    public void onRelease() {
        loadMoreTv.setText("LOADING MORE");
    }

    @Override
    public void onComplete() {
        loadMoreTv.setText(R.string.str_complete);
    }

    @Override
    public void onReset() {
        loadMoreTv.setText("");
    }

    public boolean isHasData() {
        return isHasData;
    }

    /**
     * The flag is only stored here; nothing in this class reads it.
     */
    public void setHasData(boolean hasData) {
        isHasData = hasData;
    }
}
