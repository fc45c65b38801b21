/*
 * Binds the six views of bank_ui_Activity by id and clears them again on unbind; it wires no click
 * handlers.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class bank_ui_Activity_ViewBinding implements Unbinder {
  private bank_ui_Activity target;

  @UiThread
  public bank_ui_Activity_ViewBinding(bank_ui_Activity target) {
    // Searches from the activity's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public bank_ui_Activity_ViewBinding(bank_ui_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // name appears in that error.
    target.list_viewUI = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_viewUI'", ListView.class);
    target.zheli = Utils.findRequiredViewAsType(source, R.id.zheli, "field 'zheli'", TextView.class);
    target.nali = Utils.findRequiredViewAsType(source, R.id.nali, "field 'nali'", TextView.class);
    target.wuli = Utils.findRequiredViewAsType(source, R.id.wuli, "field 'wuli'", TextView.class);
    target.wjy_lianlian = Utils.findRequiredViewAsType(source, R.id.wjy_lianlian, "field 'wjy_lianlian'", TextView.class);
    target.forget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'forget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    bank_ui_Activity target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_viewUI = null;
    target.zheli = null;
    target.nali = null;
    target.wuli = null;
    target.wjy_lianlian = null;
    target.forget = null;
  }
}
