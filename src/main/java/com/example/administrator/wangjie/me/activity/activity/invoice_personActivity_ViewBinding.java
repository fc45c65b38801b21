/*
 * Binds the personal invoice screen. The save button and name field become activity fields, and
 * the save, switch and back views all forward clicks to the activity's onClick. The three click
 * views are kept so unbind can detach their listeners, and unbind may run only once.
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

public class invoice_personActivity_ViewBinding implements Unbinder {
  private invoice_personActivity target;

  private View gerenBaocunView;

  private View danweiduihaoView;

  private View fanhuiView;

  @UiThread
  public invoice_personActivity_ViewBinding(invoice_personActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public invoice_personActivity_ViewBinding(final invoice_personActivity target, View source) {
    this.target = target;

    View view;
    // geren_baocun is both a field and a click target, so it is found once as a View, cast to
    // Button, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.geren_baocun, "field 'geren_baocun' and method 'onClick'");
    target.geren_baocun = Utils.castView(view, R.id.geren_baocun, "field 'geren_baocun'", Button.class);
    gerenBaocunView = view;
    // The debouncing listener ignores further clicks until the next frame, so a fast double tap on
    // save reaches onClick only once in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_geren_name = Utils.findRequiredViewAsType(source, R.id.edt_geren_name, "field 'edt_geren_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.danweiduihao, "method 'onClick'");
    danweiduihaoView = view;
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
    invoice_personActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.geren_baocun = null;
    target.edt_geren_name = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    gerenBaocunView.setOnClickListener(null);
    gerenBaocunView = null;
    danweiduihaoView.setOnClickListener(null);
    danweiduihaoView = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
