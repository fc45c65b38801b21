/*
 * ButterKnife binding for red_type_qwj_dialog. The constructor finds the three required views and
 * gives each a listener that forwards the tapped view to target.onClick, whose switch tells them
 * apart by id. The views are kept in fields so that unbind() can remove the listeners.
 */
package com.example.administrator.wangjie.quwangjie.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class red_type_qwj_dialog_ViewBinding implements Unbinder {
  private red_type_qwj_dialog target;

  private View daodianView;

  private View wangjieView;

  private View dingdianView;

  @UiThread
  public red_type_qwj_dialog_ViewBinding(final red_type_qwj_dialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.daodianbao, "method 'onClick'");
    daodianView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wangjiebao, "method 'onClick'");
    wangjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingdianbao, "method 'onClick'");
    dingdianView = view;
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
    // target is cleared first, so a second unbind() throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    daodianView.setOnClickListener(null);
    daodianView = null;
    wangjieView.setOnClickListener(null);
    wangjieView = null;
    dingdianView.setOnClickListener(null);
    dingdianView = null;
  }
}
