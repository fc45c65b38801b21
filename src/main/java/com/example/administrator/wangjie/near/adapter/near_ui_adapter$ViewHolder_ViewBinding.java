/*
 * Connects near_ui_adapter.ViewHolder fields to views inside one inflated row: the constructor
 * looks up each view by id and casts it. unbind later sets every field back to null. Each lookup
 * is required, so a layout missing one of the ids fails when the row is bound.
 */
package com.example.administrator.wangjie.near.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class near_ui_adapter$ViewHolder_ViewBinding implements Unbinder {
  private near_ui_adapter.ViewHolder target;

  /**
   * Must run on the UI thread, with source being the row view that holds all nine ids.
   */
  @UiThread
  public near_ui_adapter$ViewHolder_ViewBinding(near_ui_adapter.ViewHolder target, View source) {
    this.target = target;

    // The image field is taken from the tubiao id, not from an id named image.
    target.image = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'image'", ImageView.class);
    target.rqz = Utils.findRequiredViewAsType(source, R.id.rqz, "field 'rqz'", TextView.class);
    target.dianming = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'dianming'", TextView.class);
    target.kangkaizhinum = Utils.findRequiredViewAsType(source, R.id.kangkaizhinum, "field 'kangkaizhinum'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
    target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
    target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
    target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    near_ui_adapter.ViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.rqz = null;
    target.dianming = null;
    target.kangkaizhinum = null;
    target.distance = null;
    target.image_1 = null;
    target.image_2 = null;
    target.image_3 = null;
    target.relat = null;
  }
}
