/*
 * ViewPager whose swipe paging can be switched off. The flag only filters touch handling, so
 * setCurrentItem still changes pages.
 */
package com.dallazo.basemodel.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * content: 可禁止左右滑动的 ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 禁止滑动，false 允许滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, the touch is not consumed and super is not called.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here keeps the pager from taking the gesture, so its children still
        // receive the touches.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
