// Stand-in for EasySlidingTabs (com.camnter.easyslidingtabs.widget): a row of tabs titled by the ViewPager's adapter, the current one underlined.
package com.camnter.easyslidingtabs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasySlidingTabs extends LinearLayout {
    public interface TabsTitleInterface {
        SpannableString getTabTitle(int position);

        int getTabDrawableLeft(int position);

        int getTabDrawableTop(int position);

        int getTabDrawableRight(int position);

        int getTabDrawableBottom(int position);
    }

    private final Paint paint = new Paint();
    private int current;

    public EasySlidingTabs(Context context) {
        this(context, null);
    }

    public EasySlidingTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFFFF6600);
    }

    /**
     * Only the title is read from a TabsTitleInterface adapter, and the four drawable methods are
     * never called here, while EasySlidingTabs uses them as drawables around each tab's text.
     */
    public void setViewPager(final ViewPager vp) {
        PagerAdapter a = vp.getAdapter();
        removeAllViews();
        for (int i = 0; i < a.getCount(); i++) {
            final int p = i;
            TextView t = new TextView(getContext());
            t.setText(a instanceof TabsTitleInterface ? ((TabsTitleInterface) a).getTabTitle(i) : a.getPageTitle(i));
            t.setGravity(Gravity.CENTER);
            t.setOnClickListener(v -> vp.setCurrentItem(p));
            addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int p) {
                select(p);
            }
        });
        select(vp.getCurrentItem());
    }

    private void select(int p) {
        current = p;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == p ? paint.getColor() : 0xFF666666);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View c = getChildAt(current);
        if (c != null) canvas.drawRect(c.getLeft(), getHeight() - 6, c.getRight(), getHeight(), paint);
    }
}
