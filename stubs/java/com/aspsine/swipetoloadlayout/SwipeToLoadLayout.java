// Stand-in written for this project for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout).
// It is not the real library: a small working replacement holding only what the tracker app uses.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A layout with a scrolling target child, a header above it and a footer below it, both hidden.
 * The children are found by the ids swipe_refresh_header, swipe_target and swipe_load_more_footer
 * (looked up by name in the app's resources; without them: one child is the target, three
 * children are header, target, footer in that order).
 *
 * Refresh starts from setRefreshing(true), or from a drag downwards while the target cannot
 * scroll up, released at least the trigger distance below where it started. Loading more starts
 * from setLoadingMore(true), or from a drag upwards while the target cannot scroll down, released
 * at least the trigger distance above. The trigger distance is the header's (footer's) measured
 * height, or the touch slop when that is smaller. Listeners are called synchronously. Nothing
 * starts while the layout is already refreshing or loading more, or when that direction is
 * disabled.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private View headerView;
    private View targetView;
    private View footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    /** Vertical offset of the content: positive shows the header, negative shows the footer. */
    private int offset;

    private final int touchSlop;
    private float downY;
    private int drag = DRAG_NONE;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        headerView = findChildById("swipe_refresh_header");
        targetView = findChildById("swipe_target");
        footerView = findChildById("swipe_load_more_footer");
        if (targetView == null) {
            if (getChildCount() == 1) {
                targetView = getChildAt(0);
            } else if (getChildCount() == 3) {
                headerView = getChildAt(0);
                targetView = getChildAt(1);
                footerView = getChildAt(2);
            }
        }
    }

    private View findChildById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (targetView == null) {
            findChildren();
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (targetView != null) {
            int targetTop = top + offset;
            targetView.layout(left, targetTop, left + targetView.getMeasuredWidth(),
                    targetTop + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            int headerBottom = top + Math.max(offset, 0);
            headerView.layout(left, headerBottom - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), headerBottom);
        }
        if (footerView != null) {
            int footerTop = bottom + Math.min(offset, 0);
            footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(),
                    footerTop + footerView.getMeasuredHeight());
        }
    }

    private void setOffset(int newOffset) {
        if (offset != newOffset) {
            offset = newOffset;
            requestLayout();
        }
    }

    // ---- public API used by the app ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * true starts a refresh when idle and refresh is enabled: the header gets onPrepare, onMove
     * (automatic), onRelease and onRefresh, then the listener's onRefresh runs, all before this
     * returns. false ends a running refresh: the header gets onComplete and onReset.
     */
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            if (!refreshEnabled || refreshing || loadingMore) {
                return;
            }
            SwipeTrigger trigger = trigger(headerView);
            if (trigger != null) {
                trigger.onPrepare();
                trigger.onMove(height(headerView), false, true);
                trigger.onRelease();
            }
            startRefresh();
        } else if (refreshing) {
            refreshing = false;
            finish(headerView);
        }
    }

    /**
     * true starts loading more when idle and loading more is enabled: the footer gets onPrepare,
     * onMove (automatic), onRelease and onLoadMore, then the listener's onLoadMore runs, all
     * before this returns. false ends it: the footer gets onComplete and onReset.
     */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore) {
            if (!loadMoreEnabled || refreshing || loadingMore) {
                return;
            }
            SwipeTrigger trigger = trigger(footerView);
            if (trigger != null) {
                trigger.onPrepare();
                trigger.onMove(-height(footerView), false, true);
                trigger.onRelease();
            }
            startLoadMore();
        } else if (loadingMore) {
            loadingMore = false;
            finish(footerView);
        }
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(height(headerView));
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        setOffset(-height(footerView));
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void finish(View view) {
        SwipeTrigger trigger = trigger(view);
        if (trigger != null) {
            trigger.onComplete();
        }
        setOffset(0);
        if (trigger != null) {
            trigger.onReset();
        }
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    // ---- touch handling ----

    private boolean canStartRefresh() {
        return refreshEnabled && !refreshing && !loadingMore
                && (targetView == null || !targetView.canScrollVertically(-1));
    }

    private boolean canStartLoadMore() {
        return loadMoreEnabled && !refreshing && !loadingMore
                && (targetView == null || !targetView.canScrollVertically(1));
    }

    /** Starts a drag when the finger has moved past the touch slop in an allowed direction. */
    private boolean tryStartDrag(float dy) {
        if (dy > touchSlop && canStartRefresh()) {
            drag = DRAG_REFRESH;
        } else if (dy < -touchSlop && canStartLoadMore()) {
            drag = DRAG_LOAD_MORE;
        } else {
            return false;
        }
        SwipeTrigger trigger = trigger(drag == DRAG_REFRESH ? headerView : footerView);
        if (trigger != null) {
            trigger.onPrepare();
        }
        return true;
    }

    private void dragTo(float dy) {
        if (drag == DRAG_REFRESH) {
            int y = (int) Math.max(dy, 0);
            setOffset(y);
            SwipeTrigger trigger = trigger(headerView);
            if (trigger != null) {
                trigger.onMove(y, false, false);
            }
        } else if (drag == DRAG_LOAD_MORE) {
            int y = (int) Math.min(dy, 0);
            setOffset(y);
            SwipeTrigger trigger = trigger(footerView);
            if (trigger != null) {
                trigger.onMove(y, false, false);
            }
        }
    }

    /** Ends a gesture whose finger went down at downY and came up dy away from it. */
    private void release(float dy) {
        int mode = drag;
        drag = DRAG_NONE;
        if (mode == DRAG_NONE) {
            // No move was seen: decide from the down and up positions alone.
            if (dy > 0 && canStartRefresh()) {
                mode = DRAG_REFRESH;
            } else if (dy < 0 && canStartLoadMore()) {
                mode = DRAG_LOAD_MORE;
            } else {
                return;
            }
            SwipeTrigger trigger = trigger(mode == DRAG_REFRESH ? headerView : footerView);
            if (trigger != null) {
                trigger.onPrepare();
                trigger.onMove((int) dy, false, false);
            }
        }
        if (mode == DRAG_REFRESH) {
            SwipeTrigger trigger = trigger(headerView);
            if (trigger != null) {
                trigger.onRelease();
            }
            if (dy >= Math.max(touchSlop, height(headerView))) {
                startRefresh();
            } else {
                setOffset(0);
                if (trigger != null) {
                    trigger.onReset();
                }
            }
        } else {
            SwipeTrigger trigger = trigger(footerView);
            if (trigger != null) {
                trigger.onRelease();
            }
            if (-dy >= Math.max(touchSlop, height(footerView))) {
                startLoadMore();
            } else {
                setOffset(0);
                if (trigger != null) {
                    trigger.onReset();
                }
            }
        }
    }

    private void cancelDrag() {
        if (drag != DRAG_NONE) {
            SwipeTrigger trigger = trigger(drag == DRAG_REFRESH ? headerView : footerView);
            drag = DRAG_NONE;
            setOffset(0);
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                drag = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return drag != DRAG_NONE || tryStartDrag(event.getY() - downY);
            case MotionEvent.ACTION_UP: {
                float dy = event.getY() - downY;
                if (drag != DRAG_NONE || Math.abs(dy) > touchSlop) {
                    release(dy);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                return false;
            default:
                return drag != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                drag = DRAG_NONE;
                return refreshEnabled || loadMoreEnabled;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (drag == DRAG_NONE) {
                    tryStartDrag(dy);
                }
                dragTo(dy);
                return true;
            }
            case MotionEvent.ACTION_UP:
                release(event.getY() - downY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                return true;
            default:
                return true;
        }
    }
}
