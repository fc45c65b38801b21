// Stand-in for Sofia (com.yanzhenjie.sofia): status and navigation bar backgrounds, dark font, content under the bars.
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Sofia {
    private final Window window;

    private Sofia(Window w) {
        window = w;
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static Sofia with(Activity a) {
        return new Sofia(a.getWindow());
    }

    private Sofia flags(int f) {
        View d = window.getDecorView();
        d.setSystemUiVisibility(d.getSystemUiVisibility() | f);
        return this;
    }

    public Sofia statusBarBackground(int color) {
        window.setStatusBarColor(color);
        return this;
    }

    public Sofia statusBarBackground(Drawable d) {
        // Only a ColorDrawable's color is used, and any other drawable gives a transparent bar,
        // unlike the library, which draws the drawable itself behind the status bar.
        return statusBarBackground(d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : Color.TRANSPARENT);
    }

    public Sofia navigationBarBackground(int color) {
        window.setNavigationBarColor(color);
        return this;
    }

    public Sofia statusBarDarkFont() {
        return flags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public Sofia invasionStatusBar() {
        window.setStatusBarColor(Color.TRANSPARENT);
        return flags(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public Sofia invasionNavigationBar() {
        window.setNavigationBarColor(Color.TRANSPARENT);
        return flags(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** The view keeps clear of the status bar the content now lies under. */
    public Sofia fitsSystemWindowView(View v) {
        int id = v.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int h = id == 0 ? 0 : v.getResources().getDimensionPixelSize(id);
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + h, v.getPaddingRight(), v.getPaddingBottom());
        return this;
    }
}
