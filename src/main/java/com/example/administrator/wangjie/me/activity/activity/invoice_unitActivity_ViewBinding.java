/*
 * Connects an invoice_unitActivity to its layout. The constructor finds six EditText fields and
 * the save Button by id and writes them into the activity. It then gives save, kongduihao and
 * fanhui listeners that all forward to the activity's single onClick. unbind reverses this and may
 * run once per binding.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class invoice_unitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private invoice_unitActivity target;

  /**
   * Kept so unbind can remove the listeners. kongduihao and fanhui have no field in the activity,
   * so these references are the only handles on them.
   */
  private View saveView;
  private View kongduihaoView;
  private View fanhuiView;

  @UiThread
  public invoice_unitActivity_ViewBinding(invoice_unitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public invoice_unitActivity_ViewBinding(final invoice_unitActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an EditText, throws at bind time with the quoted field
    // name in the message.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_shuihao = Utils.findRequiredViewAsType(source, R.id.edt_shuihao, "field 'edt_shuihao'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_site = Utils.findRequiredViewAsType(source, R.id.edt_site, "field 'edt_site'", EditText.class);
    target.edt_bank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'edt_bank'", EditText.class);
    target.edt_bankNum = Utils.findRequiredViewAsType(source, R.id.edt_bankNun, "field 'edt_bankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    // The debouncing wrapper drops rapid repeat clicks, and onClick tells the three views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kongduihao, "method 'onClick'");
    kongduihaoView = view;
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
    invoice_unitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_shuihao = null;
    target.edt_phone = null;
    target.edt_site = null;
    target.edt_bank = null;
    target.edt_bankNum = null;
    target.save = null;

    // Clearing the listeners stops the views from holding the anonymous classes, and through them
    // the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    kongduihaoView.setOnClickListener(null);
    kongduihaoView = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
