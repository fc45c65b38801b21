// Stand-in for the youth Banner library (com.youth.banner.Transformer): page animations.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /**
     * An instance here; the library gives a class.
     */
    public static final ViewPager.PageTransformer DepthPage = (v, p) -> {
        boolean out = p <= 0 || p >= 1;
        float s = out ? 1 : 0.75f + 0.25f * (1 - p);
        v.setAlpha(out ? 1 : 1 - p);
        v.setTranslationX(out ? 0 : -v.getWidth() * p);
        v.setScaleX(s);
        v.setScaleY(s);
    };
}
