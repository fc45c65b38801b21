/*
 * Connects indent_details to its layout: the constructor finds each view by id in the given root
 * and stores it in the matching fragment field, and unbind later clears those fields. It must run
 * before any code in the fragment touches the views. unbind works once per binding, and a second
 * call throws.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class indent_details_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private indent_details target;

  @UiThread
  public indent_details_ViewBinding(indent_details target, View source) {
    this.target = target;

    // Order only follows the fragment's fields; each assignment is independent of the others.
    target.expressNo = Utils.findRequiredViewAsType(source, R.id.expressNo, "field 'expressNo'", TextView.class);
    target.type_str = Utils.findRequiredViewAsType(source, R.id.type_str, "field 'type_str'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address_shou = Utils.findRequiredViewAsType(source, R.id.address_shou, "field 'address_shou'", TextView.class);
    target.name_shou = Utils.findRequiredViewAsType(source, R.id.name_shou, "field 'name_shou'", TextView.class);
    target.phone_shou = Utils.findRequiredViewAsType(source, R.id.phone_shou, "field 'phone_shou'", TextView.class);
    target.start_code = Utils.findRequiredViewAsType(source, R.id.start_code, "field 'start_code'", TextView.class);
    target.end_code = Utils.findRequiredViewAsType(source, R.id.end_code, "field 'end_code'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.productWeight = Utils.findRequiredViewAsType(source, R.id.productWeight, "field 'productWeight'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time_1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time_1'", TextView.class);
    target.time_3 = Utils.findRequiredViewAsType(source, R.id.time_3, "field 'time_3'", TextView.class);
    target.arriveTime = Utils.findRequiredViewAsType(source, R.id.arriveTime, "field 'arriveTime'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    // The single non-text view, bound as a GridView for the images grid.
    target.gridview_details = Utils.findRequiredViewAsType(source, R.id.gridview_details, "field 'gridview_details'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    indent_details target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the fragment from holding on to the old view hierarchy
    // after it is torn down.
    target.expressNo = null;
    target.type_str = null;
    target.address = null;
    target.name = null;
    target.phone = null;
    target.address_shou = null;
    target.name_shou = null;
    target.phone_shou = null;
    target.start_code = null;
    target.end_code = null;
    target.distance = null;
    target.productWeight = null;
    target.type = null;
    target.time_1 = null;
    target.time_3 = null;
    target.arriveTime = null;
    target.money = null;
    target.createTime = null;
    target.gridview_details = null;
  }
}
