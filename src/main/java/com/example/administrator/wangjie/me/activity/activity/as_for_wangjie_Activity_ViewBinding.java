/*
 * Wires the three clickable views of as_for_wangjie_Activity to its onClick method through
 * DebouncingOnClickListener wrappers. The search root is the window's decor view unless another
 * root view is given. No activity fields are bound, so unbind only clears the target and removes
 * the three listeners. The views are held in fields only so that unbind can reach them, and a
 * second unbind call throws IllegalStateException.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class as_for_wangjie_Activity_ViewBinding implements Unbinder {
  private as_for_wangjie_Activity target;

  private View view2131297090;

  private View view2131297091;

  private View view2131296680;

  @UiThread
  public as_for_wangjie_Activity_ViewBinding(as_for_wangjie_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public as_for_wangjie_Activity_ViewBinding(final as_for_wangjie_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_gongnonejieshao, "method 'onClick'");
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_xieyi, "method 'onClick'");
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    view2131296680 = view;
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
    // No local copy of target is needed here, because no activity fields have to be cleared after
    // it is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
