/*
 * Binds shoppingActivity's views and click handlers from its layout and clears them again on
 * unbind. The constructor looks up each required view by id, stores the typed views in the
 * activity's fields, and routes clicks on the three clickable views to the activity's onClick
 * through debouncing listeners. It keeps its own references to those three views so that unbind
 * can detach their listeners.
 */
package com.example.administrator.wangjie.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class shoppingActivity_ViewBinding implements Unbinder {
    private shoppingActivity target;

    private View xuanzezuizhongView;
    private View jiesuanView;
    private View fanhuiView;

    @UiThread
    public shoppingActivity_ViewBinding(shoppingActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole content
        // the activity set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public shoppingActivity_ViewBinding(final shoppingActivity target, View source) {
        this.target = target;

        View view;
        target.listview_counts = Utils.findRequiredViewAsType(source, R.id.listview_counts, "field 'listview_counts'", ListView.class);
        target.qian_text = Utils.findRequiredViewAsType(source, R.id.qian_text, "field 'qian_text'", TextView.class);
        // xuanzezuizhong and jiesuan are stored in fields and made clickable; fanhui is only made
        // clickable, so no field receives it.
        view = Utils.findRequiredView(source, R.id.xuanzezuizhong, "field 'xuanzezuizhong' and method 'onClick'");
        target.xuanzezuizhong = Utils.castView(view, R.id.xuanzezuizhong, "field 'xuanzezuizhong'", ImageButton.class);
        xuanzezuizhongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiesuan, "field 'jiesuan' and method 'onClick'");
        target.jiesuan = Utils.castView(view, R.id.jiesuan, "field 'jiesuan'", Button.class);
        jiesuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
        fanhuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        shoppingActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview_counts = null;
        target.qian_text = null;
        target.xuanzezuizhong = null;
        target.jiesuan = null;

        xuanzezuizhongView.setOnClickListener(null);
        xuanzezuizhongView = null;
        jiesuanView.setOnClickListener(null);
        jiesuanView = null;
        fanhuiView.setOnClickListener(null);
        fanhuiView = null;
    }
}
