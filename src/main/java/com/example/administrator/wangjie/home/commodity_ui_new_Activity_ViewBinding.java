/*
 * Binds the activity's tab layout, view pager and search field by id and routes clicks on the back
 * view to onClick. unbind clears these fields and the listener again, and it may run only once.
 */
package com.example.administrator.wangjie.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.me.activity.common.service.CustomViewPage;
import com.example.administrator.wangjie.shiyan.ClearEditTextView;
import com.flyco.tablayout.SlidingTabLayout;

public class commodity_ui_new_Activity_ViewBinding implements Unbinder {
  private commodity_ui_new_Activity target;

  private View houtuiView;

  @UiThread
  public commodity_ui_new_Activity_ViewBinding(commodity_ui_new_Activity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public commodity_ui_new_Activity_ViewBinding(final commodity_ui_new_Activity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the error message names
    // the field.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPage.class);
    target.main_et = Utils.findRequiredViewAsType(source, R.id.main_et, "field 'main_et'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    // The view is kept so unbind can remove the listener later.
    houtuiView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to the activity's
    // onClick.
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
    commodity_ui_new_Activity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.main_et = null;

    // Removing the listener stops the view from holding a reference to the activity after
    // unbinding.
    houtuiView.setOnClickListener(null);
    houtuiView = null;
  }
}
