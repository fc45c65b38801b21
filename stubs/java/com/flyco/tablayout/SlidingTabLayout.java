// Stand-in for FlycoTabLayout (com.flyco.tablayout.SlidingTabLayout): a row of title tabs bound to a ViewPager, the current one underlined.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends LinearLayout {
    private final Paint paint = new Paint();
    private ViewPager pager;
    private int current;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes in attrs are ignored here, unlike FlycoTabLayout, which reads its tl_ attributes
     * for indicator and text colours; this stub always draws an orange underline and grey
     * unselected titles.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFFFF6600);
    }

    /**
     * Nothing checks the arguments here, unlike FlycoTabLayout, which throws when the pager is
     * null or the titles are null or empty.
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        pager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            public int getCount() {
                return fragments.size();
            }

            public CharSequence getPageTitle(int i) {
                return titles[i];
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int p) {
                select(p);
            }
        });
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int p = i;
            TextView t = new TextView(getContext());
            t.setText(titles[i]);
            t.setGravity(Gravity.CENTER);
            t.setOnClickListener(v -> {
                if (p == current) {
                    if (listener != null) listener.onTabReselect(p);
                } else {
                    pager.setCurrentItem(p);
                    if (listener != null) listener.onTabSelect(p);
                }
            });
            addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(vp.getCurrentItem());
    }

    private void select(int p) {
        current = p;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == p ? paint.getColor() : 0xFF666666);
        }
        invalidate();
    }

    public int getCurrentTab() {
        return current;
    }

    public void setOnTabSelectListener(OnTabSelectListener l) {
        listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View c = getChildAt(current);
        if (c != null) canvas.drawRect(c.getLeft(), getHeight() - 6, c.getRight(), getHeight(), paint);
    }
}
