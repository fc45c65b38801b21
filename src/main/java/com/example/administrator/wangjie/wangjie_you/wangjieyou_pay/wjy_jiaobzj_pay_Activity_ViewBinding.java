/*
 * Binds wjy_jiaobzj_pay_Activity to its views. dq_baozhengjin, money and money_new are plain field
 * lookups. jia, jian and ok are both assigned to fields and wired to onClick, while fanhui only
 * gets the click. Each clickable view is also kept here so unbind can remove its listener, and
 * unbind clears every field it set and refuses a second call.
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

public class wjy_jiaobzj_pay_Activity_ViewBinding implements Unbinder {
  private wjy_jiaobzj_pay_Activity target;

  private View view2131296759;

  private View view2131296763;

  private View view2131296975;

  private View view2131296592;

  @UiThread
  public wjy_jiaobzj_pay_Activity_ViewBinding(wjy_jiaobzj_pay_Activity target) {
    // Uses the activity's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wjy_jiaobzj_pay_Activity_ViewBinding(final wjy_jiaobzj_pay_Activity target, View source) {
    this.target = target;

    View view;
    target.dq_baozhengjin = Utils.findRequiredViewAsType(source, R.id.dq_baozhengjin, "field 'dq_baozhengjin'", TextView.class);
    // For a view that is both field and click target, it is looked up once and castView checks its
    // type. The field and the listener therefore use the same instance, and a wrong type throws an
    // error that names field 'jia'.
    view = Utils.findRequiredView(source, R.id.jia, "field 'jia' and method 'onClick'");
    target.jia = Utils.castView(view, R.id.jia, "field 'jia'", TextView.class);
    view2131296759 = view;
    // Debouncing drops a repeated tap before the current click is handled, so one fast double tap
    // moves num by 100 rather than 200.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = Utils.castView(view, R.id.jian, "field 'jian'", TextView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.money_new = Utils.findRequiredViewAsType(source, R.id.money_new, "field 'money_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fanhui has no field on the activity, only a click routed to onClick, where it finishes the
    // screen.
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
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
    wjy_jiaobzj_pay_Activity target = this.target;
    // target was nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dq_baozhengjin = null;
    target.jia = null;
    target.jian = null;
    target.money = null;
    target.money_new = null;
    target.ok = null;

    // Removing the listeners drops each view's captured reference to the activity.
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
