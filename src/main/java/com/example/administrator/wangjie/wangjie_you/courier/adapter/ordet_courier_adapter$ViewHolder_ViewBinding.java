/*
 * Fills the eight view fields of an ordet_courier_adapter row holder from views found by id under
 * one row view, and unbind sets them back to null. ButterKnife.bind in the holder's constructor
 * reaches this class through the holder's class name. Binding happens once for each inflated row,
 * and unbind may be called at most once.
 */
package com.example.administrator.wangjie.wangjie_you.courier.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class ordet_courier_adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. A null value here marks the bindings as already cleared.
   */
  private ordet_courier_adapter.ViewHolder target;

  @UiThread
  public ordet_courier_adapter$ViewHolder_ViewBinding(ordet_courier_adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has a different type. The order_courier_item layout must therefore contain all eight
    // ids with these types.
    target.songjian_juli = Utils.findRequiredViewAsType(source, R.id.songjian_juli, "field 'songjian_juli'", TextView.class);
    target.choulao = Utils.findRequiredViewAsType(source, R.id.choulao, "field 'choulao'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.startAddress, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.endAddress, "field 'endAddress'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.linea = Utils.findRequiredViewAsType(source, R.id.linea, "field 'linea'", LinearLayout.class);
    target.lanjian_time = Utils.findRequiredViewAsType(source, R.id.lanjian_time, "field 'lanjian_time'", TextView.class);
    target.juliwo = Utils.findRequiredViewAsType(source, R.id.juliwo, "field 'juliwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ordet_courier_adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that a second unbind call stops at the guard above.
    this.target = null;

    target.songjian_juli = null;
    target.choulao = null;
    target.startAddress = null;
    target.endAddress = null;
    target.time = null;
    target.linea = null;
    target.lanjian_time = null;
    target.juliwo = null;
  }
}
