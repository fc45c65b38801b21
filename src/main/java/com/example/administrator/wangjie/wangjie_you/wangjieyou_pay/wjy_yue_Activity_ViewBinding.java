/*
 * Connects the balance screen to its layout. It finds ed_amount and the three buttons, and routes
 * each button's clicks to the activity's onClick through a debouncing listener. Unbind nulls the
 * field and detaches the listeners. The one-argument constructor searches the window's decor view.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class wjy_yue_Activity_ViewBinding implements Unbinder {
  private wjy_yue_Activity target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View jiaoyijiluView;

  private View tixianView;

  private View fanhuiView;

  @UiThread
  public wjy_yue_Activity_ViewBinding(wjy_yue_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wjy_yue_Activity_ViewBinding(final wjy_yue_Activity target, View source) {
    this.target = target;

    View view;
    target.ed_amount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'ed_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiaoyijilu, "method 'onClick'");
    jiaoyijiluView = view;
    // The debouncing wrapper drops a repeat click that arrives in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "method 'onClick'");
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    fanhuiView = view;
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
    wjy_yue_Activity target = this.target;
    // Target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_amount = null;

    jiaoyijiluView.setOnClickListener(null);
    jiaoyijiluView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
