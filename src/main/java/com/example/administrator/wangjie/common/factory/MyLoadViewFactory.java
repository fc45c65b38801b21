/*
 * Builds the three status views that the list framework's ILoadViewFactory asks for: a spinner
 * with a loading message, a plain empty-data message, and a tappable failure message. Each call
 * creates new views from the given Context, and the text helper centers every message.
 */
package com.example.administrator.wangjie.common.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shizhefei.mvc.ILoadViewFactory;

/**
 * 列表的加载中、暂无数据、加载失败（点击重试）界面。
 */
public class MyLoadViewFactory implements ILoadViewFactory {

    private int showEmptyType;

    public void setShowEmptyType(int showEmptyType) {
        this.showEmptyType = showEmptyType;
    }

    @Override
    public View loadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        // LinearLayout defaults to horizontal, so the spinner sits to the left of its text and
        // both are centered.
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        layout.addView(text(context, "加载中..."));
        return layout;
    }

    @Override
    public View emptyView(Context context) {
        return text(context, "暂无数据");
    }

    @Override
    public View errorView(Context context, View.OnClickListener retry) {
        TextView view = text(context, "加载失败，点击重试");
        // The retry listener covers the whole message, so a tap anywhere on the text starts a
        // retry.
        view.setOnClickListener(retry);
        return view;
    }

    private TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }
}
