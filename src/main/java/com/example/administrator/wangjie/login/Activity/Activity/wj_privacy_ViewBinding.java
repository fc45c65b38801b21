/*
 * Binds wj_privacy's views. The constructor finds wb_goods and the fanhui view under a root view,
 * stores wb_goods on the activity and routes fanhui clicks to wj_privacy.onClick; unbind reverses
 * this.
 */
package com.example.administrator.wangjie.login.Activity.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class wj_privacy_ViewBinding implements Unbinder {
  private wj_privacy target;

  private View viewFanhui;

  @UiThread
  public wj_privacy_ViewBinding(wj_privacy target) {
    // Because the window's decor view is the root, the activity's content must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wj_privacy_ViewBinding(final wj_privacy target, View source) {
    this.target = target;

    View view;
    target.wb_goods = Utils.findRequiredViewAsType(source, R.id.wb_goods, "field 'wb_goods'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    viewFanhui = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
    // previous one has been handled.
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
    wj_privacy target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_goods = null;

    viewFanhui.setOnClickListener(null);
    viewFanhui = null;
  }
}
