/*
 * ViewPager subclass that only forwards the XML-inflation constructor to its parent and adds no
 * behavior of its own.
 */
package com.example.administrator.wangjie.me.activity.common.service;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与顶部标签联动的ViewPager
 */
public class CustomViewPage extends ViewPager {

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
