/*
 * Connects distribution_ui_Activity to its layout. The constructor looks up the tab strip, the
 * pager and the back button by id under a root view and writes them into the activity's fields,
 * and unbind nulls all of them. The target field acts as a guard that allows only one unbind per
 * binding.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.common.service.CustomViewPage;
import com.flyco.tablayout.SlidingTabLayout;

public class distribution_ui_Activity_ViewBinding implements Unbinder {
    private distribution_ui_Activity target;

    @UiThread
    public distribution_ui_Activity_ViewBinding(distribution_ui_Activity target) {
        // Uses the decor view as the search root, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public distribution_ui_Activity_ViewBinding(distribution_ui_Activity target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPage.class);
        // The button is bound last here, but lookup order does not matter since each id is found
        // on its own.
        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        distribution_ui_Activity target = this.target;
        // Unbinding twice throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the references to the views after unbinding.
        target.tablayout = null;
        target.viewPager = null;
        target.fanhui = null;
    }
}
