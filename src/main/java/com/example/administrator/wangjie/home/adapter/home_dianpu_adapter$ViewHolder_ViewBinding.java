/*
 * Binds the eight views of one shop row into a home_dianpu_adapter.ViewHolder and clears them on
 * unbind. The constructor resolves each view from the row by id and expected class. unbind may run
 * once, and it nulls every field so the holder no longer refers to the row's views.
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

public class home_dianpu_adapter$ViewHolder_ViewBinding implements Unbinder {
  private home_dianpu_adapter.ViewHolder target;

  @UiThread
  public home_dianpu_adapter$ViewHolder_ViewBinding(home_dianpu_adapter.ViewHolder target, View source) {
    this.target = target;

    // The image field is resolved from the tubiao id. A missing id, or a view of another class,
    // raises an exception naming the quoted field.
    target.image = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'image'", ImageView.class);
    target.rqz = Utils.findRequiredViewAsType(source, R.id.rqz, "field 'rqz'", TextView.class);
    target.dianming = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'dianming'", TextView.class);
    target.kangkaizhinum = Utils.findRequiredViewAsType(source, R.id.kangkaizhinum, "field 'kangkaizhinum'", TextView.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
    target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
    target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
    target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    home_dianpu_adapter.ViewHolder target = this.target;
    // Calling unbind twice throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.rqz = null;
    target.dianming = null;
    target.kangkaizhinum = null;
    target.image_1 = null;
    target.image_2 = null;
    target.image_3 = null;
    target.relat = null;
  }
}
