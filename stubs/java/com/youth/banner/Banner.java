// Stand-in for the youth Banner library (com.youth.banner.Banner): a ViewPager of images shown through the loader, auto-play, dot indicator, page clicks.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageLoader loader;
    private List<?> images = new ArrayList<>();
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delay = 2000, style = 1, gravity = 6;
    private final Runnable next = new Runnable() {
        public void run() {
            // Modulo sends the last page back to the first with an ordinary scroll, and nothing
            // pauses auto-play on touch. The library pads its pages so it loops without that jump,
            // and it stops auto-play while the banner is touched.
            if (images.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int p) {
                invalidate();
            }
        });
    }

    public Banner setBannerStyle(int s) {
        style = s;
        return this;
    }

    public Banner setImageLoader(ImageLoader l) {
        loader = l;
        return this;
    }

    public Banner setImages(List<?> list) {
        images = list;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer t) {
        pager.setPageTransformer(true, t);
        return this;
    }

    public Banner isAutoPlay(boolean b) {
        autoPlay = b;
        return this;
    }

    public Banner setDelayTime(int ms) {
        delay = ms;
        return this;
    }

    public Banner setIndicatorGravity(int g) {
        gravity = g;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return images.size();
            }

            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            public Object instantiateItem(ViewGroup c, final int i) {
                ImageView v = loader.createImageView(getContext());
                loader.displayImage(getContext(), images.get(i), v);
                v.setOnClickListener(x -> {
                    if (listener != null) listener.OnBannerClick(i);
                });
                c.addView(v);
                return v;
            }

            public void destroyItem(ViewGroup c, int i, Object o) {
                c.removeView((View) o);
            }
        });
        removeCallbacks(next);
        if (autoPlay) postDelayed(next, delay);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = images.size();
        // Only style 1, the circle dots, gets an indicator in this stub. The library's number and
        // title styles draw nothing here.
        if (style != 1 || n < 2) return;
        float gap = 14 * getResources().getDisplayMetrics().density, w = n * gap;
        float x = gravity == 5 ? gap : gravity == 7 ? getWidth() - w - gap : (getWidth() - w) / 2;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x88FFFFFF);
            canvas.drawCircle(x + i * gap + gap / 2, getHeight() - gap, gap / 4, paint);
        }
    }
}
