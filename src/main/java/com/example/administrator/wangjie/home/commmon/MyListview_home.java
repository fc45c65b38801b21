/*
 * ListView that measures its full content height, so all rows show when it is placed inside a
 * scroll view instead of scrolling on its own.
 */
package com.example.administrator.wangjie.home.commmon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 *
 * 适配scrollerview的listview
 */

public class MyListview_home extends ListView {

    public MyListview_home(Context context) {
        super(context);
    }

    public MyListview_home(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListview_home(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the 30 bits a MeasureSpec allows (536870911);
        // AT_MOST with that bound makes the list report the total height of its rows.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

}
