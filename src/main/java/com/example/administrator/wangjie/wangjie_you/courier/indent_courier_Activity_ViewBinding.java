/*
 * Connects fourteen TextView fields of indent_courier_Activity to views found under a source view,
 * and sends clicks on the fanhui and ok views to the activity's onClick. The constructor does all
 * lookups at once, so every listed id must exist in the layout. unbind reverses the work and may
 * run only once per binding.
 */
package com.example.administrator.wangjie.wangjie_you.courier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class indent_courier_Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null value is how a second unbind call is detected.
   */
  private indent_courier_Activity target;

  /**
   * Kept only so unbind can detach the click listener again.
   */
  private View fanhuiView;
  private View okView;

  @UiThread
  public indent_courier_Activity_ViewBinding(indent_courier_Activity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public indent_courier_Activity_ViewBinding(final indent_courier_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.expressNo = Utils.findRequiredViewAsType(source, R.id.expressNo, "field 'expressNo'", TextView.class);
    target.type_str = Utils.findRequiredViewAsType(source, R.id.type_str, "field 'type_str'", TextView.class);
    target.money_zhoulao = Utils.findRequiredViewAsType(source, R.id.money_zhoulao, "field 'money_zhoulao'", TextView.class);
    target.couriers = Utils.findRequiredViewAsType(source, R.id.couriers, "field 'couriers'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.address_shou = Utils.findRequiredViewAsType(source, R.id.address_shou, "field 'address_shou'", TextView.class);
    target.start_code = Utils.findRequiredViewAsType(source, R.id.start_code, "field 'start_code'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.time_1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time_1'", TextView.class);
    target.time_3 = Utils.findRequiredViewAsType(source, R.id.time_3, "field 'time_3'", TextView.class);
    target.arriveTime = Utils.findRequiredViewAsType(source, R.id.arriveTime, "field 'arriveTime'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.tiji = Utils.findRequiredViewAsType(source, R.id.tiji, "field 'tiji'", TextView.class);
    target.productWeight = Utils.findRequiredViewAsType(source, R.id.productWeight, "field 'productWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    fanhuiView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which
    // receives the clicked view and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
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
    indent_courier_Activity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails the check above.
    this.target = null;

    target.expressNo = null;
    target.type_str = null;
    target.money_zhoulao = null;
    target.couriers = null;
    target.address = null;
    target.address_shou = null;
    target.start_code = null;
    target.distance = null;
    target.time_1 = null;
    target.time_3 = null;
    target.arriveTime = null;
    target.type = null;
    target.tiji = null;
    target.productWeight = null;

    // The anonymous listener captures the activity, so removing it lets the view stop referencing
    // the activity.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
