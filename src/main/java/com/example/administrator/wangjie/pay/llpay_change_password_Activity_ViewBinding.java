/*
 * Wires llpay_change_password_Activity to its layout. The constructor looks up the two password
 * fields and attaches click listeners to houtui and ok that forward to the activity's onClick.
 * unbind clears the fields and listeners so the views no longer refer to the activity.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.passguard.PassGuardEdit;

import com.example.administrator.wangjie.R;

public class llpay_change_password_Activity_ViewBinding implements Unbinder {
  private llpay_change_password_Activity target;

  private View view2131296680;

  private View view2131296975;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  @UiThread
  public llpay_change_password_Activity_ViewBinding(llpay_change_password_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public llpay_change_password_Activity_ViewBinding(final llpay_change_password_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the view is absent or has
    // the wrong type.
    target.pass_edit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'pass_edit'", PassGuardEdit.class);
    target.pass_edit_new = Utils.findRequiredViewAsType(source, R.id.pass_edit_new, "field 'pass_edit_new'", PassGuardEdit.class);
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    view2131296680 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view2131296975 = view;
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
    llpay_change_password_Activity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass_edit = null;
    target.pass_edit_new = null;

    // Removing the listeners drops the views' last references to the activity.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
