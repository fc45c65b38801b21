/*
 * Connects add_user_twoActivity's annotated fields to views found by id in a source view and
 * routes clicks on four views to its onClick method. The constructor stores each clickable view in
 * a field so unbind can later remove its listener. unbind also sets every bound field of the
 * target to null and may run only once per binding.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.passguard.PassGuardEdit;

import com.example.administrator.wangjie.R;

public class add_user_twoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private add_user_twoActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View buJobClickView;
  private View kaihuClickView;
  private View youxiaoqiClickView;
  private View houtuiClickView;

  @UiThread
  public add_user_twoActivity_ViewBinding(add_user_twoActivity target) {
    // Uses the activity's decor view as the search root, so every id must exist in the inflated
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public add_user_twoActivity_ViewBinding(final add_user_twoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // that drops one of these views fails at construction instead of leaving a null field.
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_ID = Utils.findRequiredViewAsType(source, R.id.ed_ID, "field 'ed_ID'", EditText.class);
    target.ed_site = Utils.findRequiredViewAsType(source, R.id.ed_site, "field 'ed_site'", EditText.class);
    view = Utils.findRequiredView(source, R.id.BU_job, "field 'BU_job' and method 'onClick'");
    target.BU_job = Utils.castView(view, R.id.BU_job, "field 'BU_job'", RelativeLayout.class);
    buJobClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive too soon after one is
    // handled; every click goes to the single target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaihu, "field 'kaihu' and method 'onClick'");
    target.kaihu = Utils.castView(view, R.id.kaihu, "field 'kaihu'", Button.class);
    kaihuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_job = Utils.findRequiredViewAsType(source, R.id.ed_job, "field 'ed_job'", TextView.class);
    target.youxiao_time_idcard = Utils.findRequiredViewAsType(source, R.id.youxiao_time_idcard, "field 'youxiao_time_idcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youxiaoqi_idcard, "field 'youxiaoqi_idcard' and method 'onClick'");
    target.youxiaoqi_idcard = Utils.castView(view, R.id.youxiaoqi_idcard, "field 'youxiaoqi_idcard'", RelativeLayout.class);
    youxiaoqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pass_edit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'pass_edit'", PassGuardEdit.class);
    target.pass_edit_new = Utils.findRequiredViewAsType(source, R.id.pass_edit_new, "field 'pass_edit_new'", PassGuardEdit.class);
    // houtui has no field in the target, only a click handler, so its view is stored solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    houtuiClickView = view;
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
    add_user_twoActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_name = null;
    target.ed_ID = null;
    target.ed_site = null;
    target.BU_job = null;
    target.kaihu = null;
    target.ed_job = null;
    target.youxiao_time_idcard = null;
    target.youxiaoqi_idcard = null;
    target.pass_edit = null;
    target.pass_edit_new = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer hold it.
    buJobClickView.setOnClickListener(null);
    buJobClickView = null;
    kaihuClickView.setOnClickListener(null);
    kaihuClickView = null;
    youxiaoqiClickView.setOnClickListener(null);
    youxiaoqiClickView = null;
    houtuiClickView.setOnClickListener(null);
    houtuiClickView = null;
  }
}
