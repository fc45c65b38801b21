/*
 * Connects twenty-two fields of lanjian_Activity to views under a source view and routes clicks on
 * eight views to the activity's single onClick method. Six clickable views (ok, paijian, zhuanyun,
 * shenqingyanshi, shenqingerzipaisong, un_indent) are also stored as TextView fields, while call
 * and dingdanxingqing are only click targets. Each clickable view is also kept in a private field
 * here so unbind can remove its listener. The constructor runs once on the UI thread, and unbind
 * releases fields and listeners, throwing if called a second time.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.example.administrator.wangjie.R;

public class lanjian_Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as spent.
   */
  private lanjian_Activity target;

  /**
   * These eight references exist only so unbind can remove the listeners; the activity's own
   * fields are nulled separately.
   */
  private View okView;
  private View paijianView;
  private View zhuanyunView;
  private View shenqingyanshiView;
  private View shenqingerzipaisongView;
  private View unIndentView;
  private View callView;
  private View dingdanxingqingView;

  @UiThread
  public lanjian_Activity_ViewBinding(lanjian_Activity target) {
    // The decor view covers the whole window content, so this form needs setContentView to have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public lanjian_Activity_ViewBinding(final lanjian_Activity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails at bind time rather
    // than later with a null field.
    target.couriers = Utils.findRequiredViewAsType(source, R.id.couriers, "field 'couriers'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.sheng_address = Utils.findRequiredViewAsType(source, R.id.sheng_address, "field 'sheng_address'", TextView.class);
    target.shi_address = Utils.findRequiredViewAsType(source, R.id.shi_address, "field 'shi_address'", TextView.class);
    target.qu_address = Utils.findRequiredViewAsType(source, R.id.qu_address, "field 'qu_address'", TextView.class);
    target.type_peisong = Utils.findRequiredViewAsType(source, R.id.type_peisong, "field 'type_peisong'", TextView.class);
    target.time_change = Utils.findRequiredViewAsType(source, R.id.time_change, "field 'time_change'", TextView.class);
    target.name_peisong = Utils.findRequiredViewAsType(source, R.id.name_peisong, "field 'name_peisong'", TextView.class);
    target.name_peisong_aa = Utils.findRequiredViewAsType(source, R.id.name_peisong_aa, "field 'name_peisong_aa'", TextView.class);
    // This field is a CountdownView and not a TextView, so the type check uses that class.
    target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", CountdownView.class);
    target.time_daoshi = Utils.findRequiredViewAsType(source, R.id.time_daoshi, "field 'time_daoshi'", TextView.class);
    // One lookup serves both the field and the listener, and the quoted text names both in any
    // "not found" error.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    // castView throws if the view under ok is not a TextView, so the field type and the layout
    // must agree.
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    // All eight listeners forward to the same onClick, so the activity tells the buttons apart by
    // the clicked view's id; the debouncing base ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ok_paijian view is bound as a LinearLayout, not a TextView.
    target.ok_paijian = Utils.findRequiredViewAsType(source, R.id.ok_paijian, "field 'ok_paijian'", LinearLayout.class);
    target.title_aa = Utils.findRequiredViewAsType(source, R.id.title_aa, "field 'title_aa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paijian, "field 'paijian' and method 'onClick'");
    target.paijian = Utils.castView(view, R.id.paijian, "field 'paijian'", TextView.class);
    paijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanyun, "field 'zhuanyun' and method 'onClick'");
    target.zhuanyun = Utils.castView(view, R.id.zhuanyun, "field 'zhuanyun'", TextView.class);
    zhuanyunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenqingyanshi, "field 'shenqingyanshi' and method 'onClick'");
    target.shenqingyanshi = Utils.castView(view, R.id.shenqingyanshi, "field 'shenqingyanshi'", TextView.class);
    shenqingyanshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenqingerzipaisong, "field 'shenqingerzipaisong' and method 'onClick'");
    target.shenqingerzipaisong = Utils.castView(view, R.id.shenqingerzipaisong, "field 'shenqingerzipaisong'", TextView.class);
    shenqingerzipaisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_indent, "field 'un_indent' and method 'onClick'");
    target.un_indent = Utils.castView(view, R.id.un_indent, "field 'un_indent'", TextView.class);
    unIndentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.padiname = Utils.findRequiredViewAsType(source, R.id.padiname, "field 'padiname'", TextView.class);
    target.text_jijian = Utils.findRequiredViewAsType(source, R.id.text_jijian, "field 'text_jijian'", TextView.class);
    // Only a click target; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like call, this view only gets a listener, no field in the activity.
    view = Utils.findRequiredView(source, R.id.dingdanxingqing, "method 'onClick'");
    dingdanxingqingView = view;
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
    lanjian_Activity target = this.target;
    // Guards against a second unbind; the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two bound fields are cleared so the activity no longer holds these views after
    // unbind.
    target.couriers = null;
    target.address = null;
    target.sheng_address = null;
    target.shi_address = null;
    target.qu_address = null;
    target.type_peisong = null;
    target.time_change = null;
    target.name_peisong = null;
    target.name_peisong_aa = null;
    target.count_down = null;
    target.time_daoshi = null;
    target.ok = null;
    target.ok_paijian = null;
    target.title_aa = null;
    target.paijian = null;
    target.zhuanyun = null;
    target.shenqingyanshi = null;
    target.shenqingerzipaisong = null;
    target.un_indent = null;
    target.endtime = null;
    target.padiname = null;
    target.text_jijian = null;

    // Each anonymous listener captures the activity; detaching all eight lets the views drop that
    // reference.
    okView.setOnClickListener(null);
    okView = null;
    paijianView.setOnClickListener(null);
    paijianView = null;
    zhuanyunView.setOnClickListener(null);
    zhuanyunView = null;
    shenqingyanshiView.setOnClickListener(null);
    shenqingyanshiView = null;
    shenqingerzipaisongView.setOnClickListener(null);
    shenqingerzipaisongView = null;
    unIndentView.setOnClickListener(null);
    unIndentView = null;
    callView.setOnClickListener(null);
    callView = null;
    dingdanxingqingView.setOnClickListener(null);
    dingdanxingqingView = null;
  }
}
