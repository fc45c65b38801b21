/*
 * Connects after_saleActivity to its views. The constructor finds the eight fields by id under the
 * source view, which defaults to the window's decor view, and assigns them to the activity. It
 * then wraps the fanhui and ok views in DebouncingOnClickListener instances that forward to
 * target.onClick. Those two views are kept in fields so unbind can later remove their listeners.
 * unbind nulls every field it set and throws IllegalStateException if called a second time.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class after_saleActivity_ViewBinding implements Unbinder {
  private after_saleActivity target;

  private View view2131296592;

  private View view2131296975;

  @UiThread
  public after_saleActivity_ViewBinding(after_saleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public after_saleActivity_ViewBinding(final after_saleActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so its value is copied into a field before the
    // next lookup overwrites it.
    View view;
    target.shangpintu = Utils.findRequiredViewAsType(source, R.id.shangpintu, "field 'shangpintu'", ImageView.class);
    target.shangpinming = Utils.findRequiredViewAsType(source, R.id.shangpinming, "field 'shangpinming'", TextView.class);
    target.kuanshi = Utils.findRequiredViewAsType(source, R.id.kuanshi, "field 'kuanshi'", TextView.class);
    target.geshu = Utils.findRequiredViewAsType(source, R.id.geshu, "field 'geshu'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.indent_type = Utils.findRequiredViewAsType(source, R.id.indent_type, "field 'indent_type'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    target.ed_yuanyin = Utils.findRequiredViewAsType(source, R.id.ed_yuanyin, "field 'ed_yuanyin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
    // Debouncing ignores rapid repeat clicks, so a quick double tap does not reach onClick twice
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    after_saleActivity target = this.target;
    // Reading target into a local first lets the activity fields be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shangpintu = null;
    target.shangpinming = null;
    target.kuanshi = null;
    target.geshu = null;
    target.price = null;
    target.indent_type = null;
    target.jine = null;
    target.ed_yuanyin = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
