/*
 * Finds the amount field and the two buttons of chongzhi_two_Activity, routes both button clicks
 * to its onClick, and undoes all of this in unbind.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class chongzhi_two_Activity_ViewBinding implements Unbinder {
  private chongzhi_two_Activity target;

  /**
   * Kept so unbind can detach the listeners set here.
   */
  private View chongzhiView;

  private View houtuiView;

  @UiThread
  public chongzhi_two_Activity_ViewBinding(chongzhi_two_Activity target) {
    // Searches the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public chongzhi_two_Activity_ViewBinding(final chongzhi_two_Activity target, View source) {
    this.target = target;

    View view;
    target.ed_money = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'ed_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chongzhi, "method 'onClick'");
    chongzhiView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
    // reset, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    houtuiView = view;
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
    chongzhi_two_Activity target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_money = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    chongzhiView.setOnClickListener(null);
    chongzhiView = null;
    houtuiView.setOnClickListener(null);
    houtuiView = null;
  }
}
