/*
 * Connects pay_dialog to its inflated layout. ButterKnife.bind in pay_dialog.builder creates this
 * binding; the constructor stores bt_yzm into the dialog's field and routes taps on bt_yzm and ok
 * to pay_dialog.onClick. unbind clears the field and both listeners, and it may be called only
 * once.
 */
package com.example.administrator.wangjie.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class pay_dialog_ViewBinding implements Unbinder {
  private pay_dialog target;

  private View btYzmView;
  private View okView;

  @UiThread
  public pay_dialog_ViewBinding(final pay_dialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no bt_yzm; the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.bt_yzm, "field 'bt_yzm' and method 'onClick'");
    target.bt_yzm = Utils.castView(view, R.id.bt_yzm, "field 'bt_yzm'", Button.class);
    btYzmView = view;
    // The debouncing listener drops quick repeat taps, so a fast double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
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
    pay_dialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_yzm = null;

    btYzmView.setOnClickListener(null);
    btYzmView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
