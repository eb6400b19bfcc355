/*
 * Header view that a swipe-to-refresh layout drives through its trigger callbacks, swapping one
 * label between swipe, release, refreshing and complete texts and clearing it on reset; the
 * prepare and release callbacks leave the label as it is.
 */
package com.beltatro.tracker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.beltatro.tracker.R;

public class RefreshHeaderView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {

    private TextView refreshTv;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, this);
        refreshTv = findViewById(R.id.refresh_tv);
    }

    @Override
    public void onRefresh() {
        refreshTv.setText(R.string.str_refreshing);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // Downward drags give positive offsets, so reaching the header's own height switches
            // to the release prompt; a 100 px header at y of 100 already shows it, at 60 it still
            // shows the swipe prompt.
            if (y >= getHeight()) {
                refreshTv.setText(R.string.str_release_to_refresh);
            } else {
                refreshTv.setText(R.string.str_swipe_to_refresh);
            }
        } else {
            refreshTv.setText(R.string.str_complete);
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        refreshTv.setText(R.string.str_complete);
    }

    @Override
    public void onReset() {
        refreshTv.setText("");
    }
}
