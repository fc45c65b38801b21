// Stand-in for ImmersionBar (com.gyf.barlibrary): lays the content under a transparent status bar and sets the bars' colours and font.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer navColor;
    private boolean darkFont, keyboard;

    private ImmersionBar(Activity a) {
        activity = a;
    }

    public static ImmersionBar with(Activity a) {
        return new ImmersionBar(a);
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean b) {
        keyboard = b;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /**
     * The alpha is ignored in this stub, while ImmersionBar applies it to the status bar where a
     * dark status bar font cannot be set.
     */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        return statusBarDarkFont(dark);
    }

    public void init() {
        Window w = activity.getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        if (navColor != null) w.setNavigationBarColor(navColor);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | (darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
        w.setSoftInputMode(keyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    /** Moves the title bar's content below the status bar it now lies under. */
    public static void setTitleBar(Activity a, View v) {
        int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int h = id == 0 ? 0 : a.getResources().getDimensionPixelSize(id);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && lp.height > 0) lp.height += h;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + h, v.getPaddingRight(), v.getPaddingBottom());
    }
}
