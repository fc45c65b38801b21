/*
 * Wires the two red_type_dialog buttons, found in the inflated layout by id, to target.onClick
 * through debouncing click listeners, and keeps both views so unbind can detach them. A second
 * unbind call throws, because the first call clears target.
 */
package com.example.administrator.wangjie.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class red_type_dialog_ViewBinding implements Unbinder {
  private red_type_dialog target;

  private View view2131296457;

  private View view2131297506;

  @UiThread
  public red_type_dialog_ViewBinding(final red_type_dialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain both
    // buttons.
    view = Utils.findRequiredView(source, R.id.daodianbao, "method 'onClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wangjiebao, "method 'onClick'");
    view2131297506 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes' reference to the dialog.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
  }
}
