/*
 * Binds shopping_OK_Activity's annotated views and its onClick method. The constructor looks up
 * each required view in source, which defaults to the window's decor view, and assigns it to the
 * activity's field. Debouncing listeners on add_address, fanhui and pay forward to target.onClick.
 * unbind clears the fields and detaches the listeners, and it may run only once.
 */
package com.example.administrator.wangjie.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class shopping_OK_Activity_ViewBinding implements Unbinder {
  private shopping_OK_Activity target;

  /**
   * Keeps the add_address view so unbind can remove its listener; the next two fields do the same
   * for fanhui and pay.
   */
  private View view2131296305;

  private View view2131296592;

  private View view2131296995;

  @UiThread
  public shopping_OK_Activity_ViewBinding(shopping_OK_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public shopping_OK_Activity_ViewBinding(final shopping_OK_Activity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws with the quoted description in its message if the id is missing from
    // source or the view is not of the given type.
    target.list_view_ui = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view_ui'", ListView.class);
    // add_address is both a field and a click target, so one lookup serves both the cast below and
    // the listener.
    view = Utils.findRequiredView(source, R.id.add_address, "field 'add_address' and method 'onClick'");
    target.add_address = Utils.castView(view, R.id.add_address, "field 'add_address'", TextView.class);
    view2131296305 = view;
    // The debouncing listener ignores further clicks until the main thread next runs its queued
    // work, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.address_ok = Utils.findRequiredViewAsType(source, R.id.address_ok, "field 'address_ok'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    shopping_OK_Activity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view_ui = null;
    target.add_address = null;
    target.address_ok = null;
    target.name = null;
    target.phone = null;
    target.dizhi = null;
    target.totalAmount = null;

    // Listeners are removed so the views no longer call into the released activity.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
  }
}
