/*
 * Binds the payment activity's views by id into its fields and routes clicks on three views to the
 * activity's single onClick(View) handler; unbind() undoes both. Each lookup is required, so a
 * missing id or wrong widget type fails while binding rather than leaving a null field. The
 * binding must be created after the activity's layout is set, because the lookups search the given
 * root view. It must be unbound at most once, and the cleared target field is what enforces this.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.passguard.PassGuardEdit;

import com.example.administrator.wangjie.R;

public class wjy_lianlian_pay_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind() and used as the "already unbound"
   * marker.
   */
  private wjy_lianlian_pay_Activity target;

  /**
   * Click views are kept here only so unbind() can detach their listeners; the other views are
   * reachable through the target's fields.
   */
  private View btYzmView;
  private View bankInitView;
  private View houtuiView;

  @UiThread
  public wjy_lianlian_pay_Activity_ViewBinding(wjy_lianlian_pay_Activity target) {
    // The window's decor view is the root of the whole window, so ids anywhere in the content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wjy_lianlian_pay_Activity_ViewBinding(final wjy_lianlian_pay_Activity target,
      View source) {
    this.target = target;

    // One local is reused for each of the three click views in turn.
    View view;
    target.ed_bank_num = Utils.findRequiredViewAsType(source, R.id.ed_bank_num, "field 'ed_bank_num'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_ID = Utils.findRequiredViewAsType(source, R.id.ed_ID, "field 'ed_ID'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.pass_edit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'pass_edit'", PassGuardEdit.class);
    target.rel_mima = Utils.findRequiredViewAsType(source, R.id.rel_mima, "field 'rel_mima'", RelativeLayout.class);
    target.rel_chika = Utils.findRequiredViewAsType(source, R.id.rel_chika, "field 'rel_chika'", RelativeLayout.class);
    target.rel_carid = Utils.findRequiredViewAsType(source, R.id.rel_carid, "field 'rel_carid'", RelativeLayout.class);
    target.rel_phone = Utils.findRequiredViewAsType(source, R.id.rel_phone, "field 'rel_phone'", RelativeLayout.class);
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
    target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
    target.text_bank_num = Utils.findRequiredViewAsType(source, R.id.text_bank_num, "field 'text_bank_num'", TextView.class);
    // All three click views call the same target.onClick, so the activity must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.bt_yzm, "method 'onClick'");
    btYzmView = view;
    // The debouncing listener stops a quick repeat tap from reaching onClick a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_init, "method 'onClick'");
    bankInitView = view;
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
    wjy_lianlian_pay_Activity target = this.target;
    // A second unbind() call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.ed_bank_num = null;
    target.ed_name = null;
    target.ed_ID = null;
    target.ed_phone = null;
    target.pass_edit = null;
    target.rel_mima = null;
    target.rel_chika = null;
    target.rel_carid = null;
    target.rel_phone = null;
    target.view_1 = null;
    target.view_2 = null;
    target.view_3 = null;
    target.view_4 = null;
    target.text_bank_num = null;

    // Removing the listeners drops the anonymous classes' reference to the activity from views
    // that may outlive it.
    btYzmView.setOnClickListener(null);
    btYzmView = null;
    bankInitView.setOnClickListener(null);
    bankInitView = null;
    houtuiView.setOnClickListener(null);
    houtuiView = null;
  }
}
