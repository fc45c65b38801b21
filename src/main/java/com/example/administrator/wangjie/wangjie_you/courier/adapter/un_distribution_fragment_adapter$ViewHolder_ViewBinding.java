/*
 * Fills the ten view fields of an un_distribution_fragment_adapter row holder from views found by
 * id under one row view, and unbind clears them. ButterKnife.bind in the holder's constructor
 * reaches this class through the holder's class name plus _ViewBinding. The holder's fields are
 * therefore set once per inflated row. unbind may run only once per instance.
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

public class un_distribution_fragment_adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are set. unbind sets this reference to null to mark the bindings as
   * cleared.
   */
  private un_distribution_fragment_adapter.ViewHolder target;

  @UiThread
  public un_distribution_fragment_adapter$ViewHolder_ViewBinding(un_distribution_fragment_adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if un_distribution_fragment_item lacks the id or
    // holds a view of another type. A missing or renamed view therefore fails as soon as the row
    // is bound.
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
    un_distribution_fragment_adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that a repeat call hits the guard above and throws.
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
