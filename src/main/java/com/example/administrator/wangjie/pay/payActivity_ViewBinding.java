/*
 * Binds payActivity's layout. It looks up seven views and stores them on the activity. Clicks on
 * five views (three payment rows, the pay button and the back button) go to the activity's
 * onClick(View), which branches on the view id. The constructor must run after the content view is
 * set, as payActivity's onCreate does by calling ButterKnife.bind after setContentView. unbind()
 * clears the stored fields and every listener, and can be called only once.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class payActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value afterwards means the binding was already cleared.
   */
  private payActivity target;

  private View view2131297107;

  private View view2131297102;

  private View view2131297108;

  private View view2131296851;

  private View view2131296592;

  @UiThread
  public payActivity_ViewBinding(payActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public payActivity_ViewBinding(final payActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once, with a message naming the field and method, if the layout
    // lacks this id. No field is left null.
    view = Utils.findRequiredView(source, R.id.rel_wechattu, "field 'rel_wechattu' and method 'onClick'");
    target.rel_wechattu = Utils.castView(view, R.id.rel_wechattu, "field 'rel_wechattu'", RelativeLayout.class);
    view2131297107 = view;
    // The debouncing listener drops a click that follows straight after another, so onClick cannot
    // run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The selection images need no click handler, so they are looked up and cast in one step.
    target.quan_wexin = Utils.findRequiredViewAsType(source, R.id.quan_wexin, "field 'quan_wexin'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rel_llpay, "field 'rel_llpay' and method 'onClick'");
    target.rel_llpay = Utils.castView(view, R.id.rel_llpay, "field 'rel_llpay'", RelativeLayout.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.quan_llpay = Utils.findRequiredViewAsType(source, R.id.quan_llpay, "field 'quan_llpay'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rel_yuepay, "field 'rel_yuepay' and method 'onClick'");
    target.rel_yuepay = Utils.castView(view, R.id.rel_yuepay, "field 'rel_yuepay'", RelativeLayout.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.quan_yuepay = Utils.findRequiredViewAsType(source, R.id.quan_yuepay, "field 'quan_yuepay'", ImageButton.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    // The pay and back buttons only need onClick, so they are kept only in this binding's fields
    // for unbind().
    view = Utils.findRequiredView(source, R.id.lijizhifu, "method 'onClick'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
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
    payActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_wechattu = null;
    target.quan_wexin = null;
    target.rel_llpay = null;
    target.quan_llpay = null;
    target.rel_yuepay = null;
    target.quan_yuepay = null;
    target.jine = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
