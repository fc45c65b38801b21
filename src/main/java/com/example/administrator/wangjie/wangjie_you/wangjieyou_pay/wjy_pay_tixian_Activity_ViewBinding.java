/*
 * Binds the withdrawal activity's views by id into its fields and routes clicks on four views
 * (arrival type, submit, back and bank picker) to the activity's shared onClick(View). unbind()
 * nulls those fields and detaches the listeners. The binding must run after the layout is set, and
 * unbind() may run only once.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.passguard.PassGuardEdit;

import com.example.administrator.wangjie.R;

public class wjy_pay_tixian_Activity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind(), which is how a repeated unbind() is detected.
   */
  private wjy_pay_tixian_Activity target;

  /**
   * Click views are held only so their listeners can be removed in unbind().
   */
  private View timeTypeView;
  private View tixianView;
  private View houtuiView;
  private View initBankView;

  @UiThread
  public wjy_pay_tixian_Activity_ViewBinding(wjy_pay_tixian_Activity target) {
    // Looks up views from the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wjy_pay_tixian_Activity_ViewBinding(final wjy_pay_tixian_Activity target, View source) {
    this.target = target;

    View view;
    target.keti_money = Utils.findRequiredViewAsType(source, R.id.keti_money, "field 'keti_money'", TextView.class);
    target.daozhang_time = Utils.findRequiredViewAsType(source, R.id.daozhang_time, "field 'daozhang_time'", TextView.class);
    target.daozhang_text = Utils.findRequiredViewAsType(source, R.id.daozhang_text, "field 'daozhang_text'", TextView.class);
    // Layout id ed_money is bound to the field named tixianjine, so the field name and the id
    // differ here.
    target.tixianjine = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'tixianjine'", EditText.class);
    target.shouxufei1 = Utils.findRequiredViewAsType(source, R.id.shouxufei1, "field 'shouxufei1'", TextView.class);
    target.shouxufei2 = Utils.findRequiredViewAsType(source, R.id.shouxufei2, "field 'shouxufei2'", TextView.class);
    target.pass_edit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'pass_edit'", PassGuardEdit.class);
    target.yinhangming = Utils.findRequiredViewAsType(source, R.id.yinhangming, "field 'yinhangming'", TextView.class);
    target.yinhangka_num = Utils.findRequiredViewAsType(source, R.id.yinhangka_num, "field 'yinhangka_num'", TextView.class);
    // The four click views share target.onClick, which switches on the view id; each is wrapped in
    // a debouncing listener so a quick repeat tap is dropped.
    view = Utils.findRequiredView(source, R.id.time_type, "method 'onClick'");
    timeTypeView = view;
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
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    houtuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.init_bank, "method 'onClick'");
    initBankView = view;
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
    wjy_pay_tixian_Activity target = this.target;
    // Calling unbind() a second time throws here, because target was already cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keti_money = null;
    target.daozhang_time = null;
    target.daozhang_text = null;
    target.tixianjine = null;
    target.shouxufei1 = null;
    target.shouxufei2 = null;
    target.pass_edit = null;
    target.yinhangming = null;
    target.yinhangka_num = null;

    // Detaching listeners keeps these views from holding the activity through the anonymous
    // listener classes.
    timeTypeView.setOnClickListener(null);
    timeTypeView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    houtuiView.setOnClickListener(null);
    houtuiView = null;
    initBankView.setOnClickListener(null);
    initBankView = null;
  }
}
