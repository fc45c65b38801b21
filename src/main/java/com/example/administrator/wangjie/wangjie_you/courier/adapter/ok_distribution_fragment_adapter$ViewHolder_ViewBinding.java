/*
 * Fills the ten view fields of an ok_distribution_fragment_adapter row holder from views found by
 * id under one row view, and unbind sets them back to null. ButterKnife.bind(holder, view) in the
 * holder's constructor finds this class by the holder's class name plus _ViewBinding, so this
 * constructor runs once for each inflated row. unbind may be called at most once per instance.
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

public class ok_distribution_fragment_adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ok_distribution_fragment_adapter.ViewHolder target;

  @UiThread
  public ok_distribution_fragment_adapter$ViewHolder_ViewBinding(ok_distribution_fragment_adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source has no view with the id or the view is
    // not the requested type. A layout that lacks any of these ten ids therefore fails when the
    // row is bound, not later when a field is used.
    target.choulao = Utils.findRequiredViewAsType(source, R.id.choulao, "field 'choulao'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.startAddress, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.endAddress, "field 'endAddress'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.juliwo2 = Utils.findRequiredViewAsType(source, R.id.juliwo2, "field 'juliwo2'", TextView.class);
    target.statuses = Utils.findRequiredViewAsType(source, R.id.statuses, "field 'statuses'", TextView.class);
    target.linea = Utils.findRequiredViewAsType(source, R.id.linea, "field 'linea'", LinearLayout.class);
    target.expressNo = Utils.findRequiredViewAsType(source, R.id.expressNo, "field 'expressNo'", TextView.class);
    target.lanjian_time = Utils.findRequiredViewAsType(source, R.id.lanjian_time, "field 'lanjian_time'", TextView.class);
    target.juliwo = Utils.findRequiredViewAsType(source, R.id.juliwo, "field 'juliwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ok_distribution_fragment_adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that a repeated call stops at the guard above instead
    // of nulling the fields again.
    this.target = null;

    target.choulao = null;
    target.startAddress = null;
    target.endAddress = null;
    target.time = null;
    target.juliwo2 = null;
    target.statuses = null;
    target.linea = null;
    target.expressNo = null;
    target.lanjian_time = null;
    target.juliwo = null;
  }
}
