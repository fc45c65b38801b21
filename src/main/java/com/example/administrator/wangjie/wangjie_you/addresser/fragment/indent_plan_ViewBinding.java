/*
 * Connects the indent_plan fragment to its inflated layout. The constructor finds the list and the
 * three buttons in source, stores them in the fragment's fields and sends clicks on each button to
 * indent_plan.onClick. It runs when indent_plan calls ButterKnife.bind, and unbind undoes all of
 * this and may be called only once.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class indent_plan_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private indent_plan target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View dashangkuaidiyunaView;
    private View woyaotousuView;
    private View quxiaofajianView;

    @UiThread
    public indent_plan_ViewBinding(final indent_plan target, View source) {
        this.target = target;

        // If the id is missing from source, or the view has a different type, these lookups throw,
        // and the message names the field.
        target.pfl_red_ui = Utils.findRequiredViewAsType(source, R.id.pfl_red_ui, "field 'pfl_red_ui'", PullToRefreshListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dashangkuaidiyuna, "field 'dashangkuaidiyuna' and method 'onClick'");
        target.dashangkuaidiyuna = Utils.castView(view, R.id.dashangkuaidiyuna, "field 'dashangkuaidiyuna'", Button.class);
        dashangkuaidiyunaView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread has run, so a quick double tap does not post two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.woyaotousu, "field 'woyaotousu' and method 'onClick'");
        target.woyaotousu = Utils.castView(view, R.id.woyaotousu, "field 'woyaotousu'", Button.class);
        woyaotousuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.quxiaofajian, "field 'quxiaofajian' and method 'onClick'");
        target.quxiaofajian = Utils.castView(view, R.id.quxiaofajian, "field 'quxiaofajian'", Button.class);
        quxiaofajianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        indent_plan target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields leaves the fragment with no references to the old views.
        target.pfl_red_ui = null;
        target.dashangkuaidiyuna = null;
        target.woyaotousu = null;
        target.quxiaofajian = null;

        dashangkuaidiyunaView.setOnClickListener(null);
        dashangkuaidiyunaView = null;
        woyaotousuView.setOnClickListener(null);
        woyaotousuView = null;
        quxiaofajianView.setOnClickListener(null);
        quxiaofajianView = null;
    }
}
