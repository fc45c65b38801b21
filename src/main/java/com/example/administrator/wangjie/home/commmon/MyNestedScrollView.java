/*
 * NestedScrollView that passes every scroll position change to one optional listener, so a screen
 * holding several lists can read how far the page has scrolled. The listener is called before the
 * base class handles the change, setting a new one replaces the old, and null turns forwarding
 * off.
 */
package com.example.administrator.wangjie.home.commmon;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 自定义NestedScrollView    针对实现scrollerview内嵌套多个listview的情况下，获取滚动的距离使用
 */

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(scrollInterface != null) {
            // Arguments keep their order: new x, new y, old x, old y map to scrollx, scrolly,
            // oldx, oldy.
            scrollInterface.onScrollChange(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Only one listener is held at a time.
     */
    private  ScrollInterface scrollInterface;

    public void setOnMyScrollChangeListener(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    public interface ScrollInterface {
        /**
         * 实现这个接口去定义
         * @param scrollx
         * @param scrolly
         * @param oldx
         * @param oldy
         */
        abstract void onScrollChange(int scrollx, int scrolly,int oldx, int oldy);
    }
}
