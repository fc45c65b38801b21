/*
 * Connects add_user_Activity's four view fields to the layout and routes clicks on bt_yzm and
 * xiayibu to its onClick. The constructor looks up each view in the given source, assigns the
 * field, and keeps the two button views so unbind can later detach their listeners. unbind clears
 * every field and listener and may run once; a second call throws.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class add_user_Activity_ViewBinding implements Unbinder {
  private add_user_Activity target;

  private View view2131296355;

  private View view2131297545;

  @UiThread
  public add_user_Activity_ViewBinding(add_user_Activity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public add_user_Activity_ViewBinding(final add_user_Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_yzm, "field 'bt_yzm' and method 'onClick'");
    target.bt_yzm = Utils.castView(view, R.id.bt_yzm, "field 'bt_yzm'", Button.class);
    view2131296355 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiayibu, "field 'xiayibu' and method 'onClick'");
    target.xiayibu = Utils.castView(view, R.id.xiayibu, "field 'xiayibu'", Button.class);
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ed_yzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'ed_yzm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    add_user_Activity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_phone = null;
    target.bt_yzm = null;
    target.xiayibu = null;
    target.ed_yzm = null;

    // Removing the listeners stops the button views from holding the anonymous listeners that
    // reference the activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
  }
}
