/*
 * Wires the four views of one evaluation row into an evaluate_all_adapter.ViewHolder and later
 * releases them. The constructor looks up each view in the row by id and expected class and stores
 * it in the holder; unbind may run once, and it drops the holder and nulls its fields.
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

public class evaluate_all_adapter$ViewHolder_ViewBinding implements Unbinder {
  private evaluate_all_adapter.ViewHolder target;

  @UiThread
  public evaluate_all_adapter$ViewHolder_ViewBinding(evaluate_all_adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source lacks the id or the view
    // found is not of the given class.
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.memberImage = Utils.findRequiredViewAsType(source, R.id.memberImage, "field 'memberImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    evaluate_all_adapter.ViewHolder target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberName = null;
    target.content = null;
    target.createTime = null;
    target.memberImage = null;
  }
}
