/*
 * Finds seven views of a commodity_fragment_adapter row holder by id and type, and stores them in
 * the holder's fields. unbind nulls all those fields and this object's own target, so the holder
 * no longer references the row's views.
 */
package com.example.administrator.wangjie.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class commodity_fragment_adapter$ViewHolder_ViewBinding implements Unbinder {
  private commodity_fragment_adapter.ViewHolder target;

  @UiThread
  public commodity_fragment_adapter$ViewHolder_ViewBinding(commodity_fragment_adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the holder field if source lacks the id or the view
    // has another type. Fields after a failed lookup stay unset.
    target.image = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.dianming = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'dianming'", TextView.class);
    target.huodong = Utils.findRequiredViewAsType(source, R.id.huodong, "field 'huodong'", TextView.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.jindian = Utils.findRequiredViewAsType(source, R.id.jindian, "field 'jindian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    commodity_fragment_adapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.price = null;
    target.shopname = null;
    target.dianming = null;
    target.huodong = null;
    target.rela = null;
    target.jindian = null;
  }
}
