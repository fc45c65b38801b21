/*
 * A ViewPager whose swipe paging can be switched off with setScroll, and whose setCurrentItem(int)
 * always jumps straight to the page without a smooth scroll.
 */
package com.example.administrator.wangjie.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager，切换页面时无动画
 */
public class CustomViewPager extends ViewPager {
    /**
     * When false, touches are neither intercepted nor consumed, so child views still get them but
     * the pager never swipes.
     */
    private boolean isScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        }
        return  false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Passing false as smoothScroll makes every single-argument page change immediate.
        setCurrentItem(item, false);
    }
}
