/*
 * Binds the icon and label of one home grid cell into a home_gridview_new_adapter.ViewHolder and
 * releases them on unbind. The lookups use the gridview_image and gridview_text ids. unbind clears
 * target first, so a second call throws instead of touching the holder again.
 */
package com.example.administrator.wangjie.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class home_gridview_new_adapter$ViewHolder_ViewBinding implements Unbinder {
  private home_gridview_new_adapter.ViewHolder target;

  @UiThread
  public home_gridview_new_adapter$ViewHolder_ViewBinding(home_gridview_new_adapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an exception naming the quoted field.
    target.image = Utils.findRequiredViewAsType(source, R.id.gridview_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.gridview_text, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    home_gridview_new_adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
  }
}
