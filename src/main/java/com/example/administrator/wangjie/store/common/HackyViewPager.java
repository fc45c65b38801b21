/*
 * Wraps ViewPager's touch interception so an IllegalArgumentException from it is swallowed.
 */
package com.example.administrator.wangjie.store.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多点触控时不会因IllegalArgumentException崩溃的ViewPager
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the children rather than starting a page drag.
            return false;
        }
    }
}
