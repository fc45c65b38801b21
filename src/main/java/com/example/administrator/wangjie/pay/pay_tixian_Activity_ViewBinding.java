/*
 * Connects a pay_tixian_Activity to its layout, following ButterKnife's binding pattern. The
 * constructor finds each annotated view by id, stores it in the matching field of the target, and
 * routes clicks on five views to the target's onClick. unbind undoes all of this, and can run only
 * once per binding, since it clears the target first.
 */
package com.example.administrator.wangjie.pay;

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

public class pay_tixian_Activity_ViewBinding implements Unbinder {
  private pay_tixian_Activity target;

  private View text11ClickView;
  private View timeTypeClickView;
  private View tixianClickView;
  private View houtuiClickView;
  private View initBankClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public pay_tixian_Activity_ViewBinding(pay_tixian_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public pay_tixian_Activity_ViewBinding(final pay_tixian_Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the field, when the id is missing or the view has the
    // wrong type.
    target.keti_money = Utils.findRequiredViewAsType(source, R.id.keti_money, "field 'keti_money'", TextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", TextView.class);
    target.jin_keti_num = Utils.findRequiredViewAsType(source, R.id.jin_keti_num, "field 'jin_keti_num'", TextView.class);
    target.daozhang_time = Utils.findRequiredViewAsType(source, R.id.daozhang_time, "field 'daozhang_time'", TextView.class);
    target.daozhang_text = Utils.findRequiredViewAsType(source, R.id.daozhang_text, "field 'daozhang_text'", TextView.class);
    target.tixianjine = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'tixianjine'", EditText.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // text11 is both a field and a click target, so it is found once, cast for the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.text11, "field 'text11' and method 'onClick'");
    target.text11 = Utils.castView(view, R.id.text11, "field 'text11'", TextView.class);
    text11ClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shouxufei1 = Utils.findRequiredViewAsType(source, R.id.shouxufei1, "field 'shouxufei1'", TextView.class);
    target.shouxufei2 = Utils.findRequiredViewAsType(source, R.id.shouxufei2, "field 'shouxufei2'", TextView.class);
    target.shouxufei3 = Utils.findRequiredViewAsType(source, R.id.shouxufei3, "field 'shouxufei3'", TextView.class);
    target.ciridao_text = Utils.findRequiredViewAsType(source, R.id.ciridao_text, "field 'ciridao_text'", TextView.class);
    target.pass_edit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'pass_edit'", PassGuardEdit.class);
    target.yinhangming = Utils.findRequiredViewAsType(source, R.id.yinhangming, "field 'yinhangming'", TextView.class);
    target.yinhangka_num = Utils.findRequiredViewAsType(source, R.id.yinhangka_num, "field 'yinhangka_num'", TextView.class);
    // time_type, tixian, houtui and init_bank only take clicks, so they are kept just to detach
    // their listeners later.
    view = Utils.findRequiredView(source, R.id.time_type, "method 'onClick'");
    timeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "method 'onClick'");
    tixianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    houtuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.init_bank, "method 'onClick'");
    initBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw. Nulling the fields and removing the listeners
   * leaves the views with no reference back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    pay_tixian_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keti_money = null;
    target.limit = null;
    target.jin_keti_num = null;
    target.daozhang_time = null;
    target.daozhang_text = null;
    target.tixianjine = null;
    target.text1 = null;
    target.text11 = null;
    target.shouxufei1 = null;
    target.shouxufei2 = null;
    target.shouxufei3 = null;
    target.ciridao_text = null;
    target.pass_edit = null;
    target.yinhangming = null;
    target.yinhangka_num = null;

    text11ClickView.setOnClickListener(null);
    text11ClickView = null;
    timeTypeClickView.setOnClickListener(null);
    timeTypeClickView = null;
    tixianClickView.setOnClickListener(null);
    tixianClickView = null;
    houtuiClickView.setOnClickListener(null);
    houtuiClickView = null;
    initBankClickView.setOnClickListener(null);
    initBankClickView = null;
  }
}
