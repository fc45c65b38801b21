/*
 * Connects a click on the given source view to target.onClick() through a debouncing listener.
 * unbind removes that listener and drops both references, and may run only once.
 */
package com.example.administrator.wangjie.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class to_obtain_ViewBinding implements Unbinder {
    private to_obtain target;

    private View viewSource;

    @UiThread
    public to_obtain_ViewBinding(final to_obtain target, View source) {
        this.target = target;

        View view;
        view = source;
        viewSource = view;
        // ButterKnife's debouncing listener ignores further clicks arriving in quick succession
        // after one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        to_obtain target = this.target;
        // A second unbind throws, which makes a double release visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener stops the view from keeping the target reachable after unbinding.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
