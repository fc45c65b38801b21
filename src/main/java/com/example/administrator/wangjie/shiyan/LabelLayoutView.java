/*
 * Measures each child, then one arrange pass flows children left to right, wrapping to a new row
 * when the next would overflow. The same pass either just computes the height during measure or
 * also positions children during layout.
 */
package com.example.administrator.wangjie.shiyan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的标签布局
 */
public class LabelLayoutView extends ViewGroup {

    public LabelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the parent specs with no used space, so each keeps its own
        // margins and size.
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken straight from the spec; height is the wrapped total fitted to the height
        // spec by resolveSize.
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reuses the measure pass logic so positions match the height that measure reported.
        arrange(r - l, true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Supplies MarginLayoutParams for XML children, which the cast in arrange relies on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    //逐个排列标签，一行放不下就换行，返回总高度
    private int arrange(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The x check keeps an over-wide child on its own row instead of wrapping before it.
            // Example: width 300, no padding, three children 120 wide: x goes 0, 120, then 240+120
            // exceeds 300, so the third starts a new row.
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x + lp.leftMargin, y + lp.topMargin,
                        x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            }
            x += w;
            // Row height is the tallest child plus vertical margins; the next row starts below it.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // With no children the result is just top plus bottom padding.
        return y + lineHeight + getPaddingBottom();
    }
}
