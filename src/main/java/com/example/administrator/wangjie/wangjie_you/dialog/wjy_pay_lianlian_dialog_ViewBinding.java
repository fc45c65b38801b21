/*
 * Connects wjy_pay_lianlian_dialog to its inflated layout. It looks up bt_yzm, stores it in the
 * target's field, and sends clicks on bt_yzm and ok to the target's onClick. Both listeners are
 * ButterKnife DebouncingOnClickListener instances, which filter out rapid repeat clicks. unbind
 * nulls the field, removes both listeners and throws if it is called a second time.
 */
package com.example.administrator.wangjie.wangjie_you.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class wjy_pay_lianlian_dialog_ViewBinding implements Unbinder {
  private wjy_pay_lianlian_dialog target;

  private View view_bt_yzm;
  private View view_ok;

  @UiThread
  public wjy_pay_lianlian_dialog_ViewBinding(final wjy_pay_lianlian_dialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_yzm, "field 'bt_yzm' and method 'onClick'");
    target.bt_yzm = Utils.castView(view, R.id.bt_yzm, "field 'bt_yzm'", Button.class);
    view_bt_yzm = view;
    // The same onClick handles both views and tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ok gets only a listener. The target has no field for it.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view_ok = view;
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
    wjy_pay_lianlian_dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_yzm = null;

    // Removing the listeners stops the views from calling into the cleared target.
    view_bt_yzm.setOnClickListener(null);
    view_bt_yzm = null;
    view_ok.setOnClickListener(null);
    view_ok = null;
  }
}
