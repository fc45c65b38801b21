/*
 * Binds wjy_baozhengjin_Activity to its layout. The baozhengjin TextView goes into the activity's
 * field, and fanhui, jiaobao and tibao each forward clicks to the activity's single onClick, which
 * switches on the view id. The three clickable views are kept in fields so unbind can detach their
 * listeners.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class wjy_baozhengjin_Activity_ViewBinding implements Unbinder {
  private wjy_baozhengjin_Activity target;

  private View view2131296592;

  private View view2131296764;

  private View view2131297335;

  @UiThread
  public wjy_baozhengjin_Activity_ViewBinding(wjy_baozhengjin_Activity target) {
    // The one-argument form searches the activity's whole decor view, so setContentView must
    // already have run when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wjy_baozhengjin_Activity_ViewBinding(final wjy_baozhengjin_Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent or the view is not a TextView.
    target.baozhengjin = Utils.findRequiredViewAsType(source, R.id.baozhengjin, "field 'baozhengjin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
    // Debouncing drops a repeated tap that arrives before the current click is handled, so a
    // double tap on tibao opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaobao, "method 'onClick'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tibao, "method 'onClick'");
    view2131297335 = view;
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
    wjy_baozhengjin_Activity target = this.target;
    // target was nulled by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baozhengjin = null;

    // Detaching each listener drops the views' references back to the activity, since every
    // listener captures target.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
  }
}
