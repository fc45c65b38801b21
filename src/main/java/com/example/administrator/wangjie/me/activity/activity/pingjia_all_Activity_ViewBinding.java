/*
 * Connects pingjia_all_Activity's annotated fields and its onClick handler to views from the
 * layout. The constructor finds the two EditTexts and the send-code TextView by id, assigns them
 * to the activity, and gives three clickable views debouncing listeners that call onClick. unbind
 * reverses all of this and may run only once.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class pingjia_all_Activity_ViewBinding implements Unbinder {
  private pingjia_all_Activity target;

  private View viewBuYzm;
  private View viewQueding;
  private View viewFanhui;

  @UiThread
  public pingjia_all_Activity_ViewBinding(pingjia_all_Activity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public pingjia_all_Activity_ViewBinding(final pingjia_all_Activity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the field in the message, if the id is missing or the
    // view has the wrong type.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'ed_phone'", EditText.class);
    target.ed_yzm = Utils.findRequiredViewAsType(source, R.id.ed_bank_phone, "field 'ed_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.BU_yzm, "field 'BU_yzm' and method 'onClick'");
    target.BU_yzm = Utils.castView(view, R.id.BU_yzm, "field 'BU_yzm'", TextView.class);
    // Each clickable view is kept so unbind can remove its listener.
    viewBuYzm = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queding, "method 'onClick'");
    viewQueding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    viewFanhui = view;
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
    pingjia_all_Activity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_phone = null;
    target.ed_yzm = null;
    target.BU_yzm = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewBuYzm.setOnClickListener(null);
    viewBuYzm = null;
    viewQueding.setOnClickListener(null);
    viewQueding = null;
    viewFanhui.setOnClickListener(null);
    viewFanhui = null;
  }
}
