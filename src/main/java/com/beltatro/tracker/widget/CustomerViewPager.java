/*
 * Only the two touch hooks check the flag, so code can still change pages while finger swiping is
 * off.
 */
package com.beltatro.tracker.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Description:可禁止左右滑动的 ViewPager，首页各页只由底部标签切换
 */

public class CustomerViewPager extends ViewPager {
    /**
     * Off by default, so the pager swipes normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public CustomerViewPager(Context context) {
        super(context);
    }

    public CustomerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, super is skipped, so the pager never starts a drag.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the child views, so controls inside each page still
        // respond.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
