/*
 * Connects zhuizong_Activity to its layout: it stores the pfl_red_ui list view in the activity's
 * field and sends debounced clicks on fanhui to the activity's onClick. unbind clears the field
 * and the click listener, and it throws if called a second time.
 */
package com.example.administrator.wangjie.wangjie_you.addresser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class zhuizong_Activity_ViewBinding implements Unbinder {
  private zhuizong_Activity target;

  private View view2131296592;

  @UiThread
  public zhuizong_Activity_ViewBinding(zhuizong_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public zhuizong_Activity_ViewBinding(final zhuizong_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // field is set whenever construction succeeds.
    target.pfl_red_ui = Utils.findRequiredViewAsType(source, R.id.pfl_red_ui, "field 'pfl_red_ui'", PullToRefreshListView.class);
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
    zhuizong_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pfl_red_ui = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // back into the activity.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
