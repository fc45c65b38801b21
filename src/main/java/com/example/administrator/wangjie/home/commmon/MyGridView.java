/*
 * GridView that measures itself tall enough to show every item, so it can sit inside a scrolling
 * parent without shrinking to one row.
 */
package com.example.administrator.wangjie.home.commmon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 *gridview适配listview
 */

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 (536870911) is the
        // largest size that fits; AT_MOST with it lets the grid grow to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
