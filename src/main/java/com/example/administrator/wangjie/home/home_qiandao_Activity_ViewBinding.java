/*
 * Connects home_qiandao_Activity to its layout. Two required text views are assigned to the
 * activity's fields. Two required buttons get debouncing listeners that both call the activity's
 * single onClick, which switches on the view id. Each button is kept in its own field so unbind
 * can detach its listener. The one-argument constructor searches the window's decor view.
 */
package com.example.administrator.wangjie.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class home_qiandao_Activity_ViewBinding implements Unbinder {
  private home_qiandao_Activity target;

  private View view2131296261;

  private View view2131296260;

  @UiThread
  public home_qiandao_Activity_ViewBinding(home_qiandao_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public home_qiandao_Activity_ViewBinding(final home_qiandao_Activity target, View source) {
    this.target = target;

    View view;
    target.chiyoujifen_num = Utils.findRequiredViewAsType(source, R.id.chiyoujifen_num, "field 'chiyoujifen_num'", TextView.class);
    target.qiandao_type = Utils.findRequiredViewAsType(source, R.id.qiandao_type, "field 'qiandao_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.BU_yaoqianshu, "method 'onClick'");
    view2131296261 = view;
    // The listener passes the clicked view on, so onClick can tell BU_yaoqianshu from BU_qiandao
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.BU_qiandao, "method 'onClick'");
    view2131296260 = view;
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
    home_qiandao_Activity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chiyoujifen_num = null;
    target.qiandao_type = null;

    // Each listener is removed before its button reference is dropped, so neither button calls
    // into the activity after unbind.
    view2131296261.setOnClickListener(null);
    view2131296261 = null;
    view2131296260.setOnClickListener(null);
    view2131296260 = null;
  }
}
