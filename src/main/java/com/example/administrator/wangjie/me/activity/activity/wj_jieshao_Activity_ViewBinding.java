// Generated code from Butter Knife. Do not modify!
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.administrator.wangjie.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class wj_jieshao_Activity_ViewBinding implements Unbinder {
  private wj_jieshao_Activity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131165368;

  @UiThread
  public wj_jieshao_Activity_ViewBinding(wj_jieshao_Activity target) {
    // The one-argument form binds against the activity's window decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wj_jieshao_Activity_ViewBinding(final wj_jieshao_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if wb_goods is missing from the layout or is not a WebView, naming the field in the
    // message.
    target.wb_goods = Utils.findRequiredViewAsType(source, R.id.wb_goods, "field 'wb_goods'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131165368 = view;
    // The debouncing listener drops further clicks until the first has been handled, then forwards
    // to target.onClick.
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
    wj_jieshao_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind call hit the exception above.
    this.target = null;

    target.wb_goods = null;

    view2131165368.setOnClickListener(null);
    view2131165368 = null;
  }
}
