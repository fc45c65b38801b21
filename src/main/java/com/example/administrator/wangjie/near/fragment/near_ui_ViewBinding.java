/*
 * Binds near_ui's list, fujin text and toolbar from the inflated layout by id, and routes clicks
 * on fujin to near_ui.onClick. A missing view or a view of the wrong type makes the lookup throw,
 * naming the field in the message. unbind clears all three fields and removes the click listener.
 * A second unbind throws IllegalStateException, since target is null by then.
 */
package com.example.administrator.wangjie.near.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class near_ui_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private near_ui target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View fujinView;

  @UiThread
  public near_ui_ViewBinding(final near_ui target, View source) {
    this.target = target;

    target.pflActivityList = Utils.findRequiredViewAsType(source, R.id.pfl_near_ui, "field 'pflActivityList'", PullToRefreshListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fujin, "field 'fujin' and method 'onClick'");
    target.fujin = Utils.castView(view, R.id.fujin, "field 'fujin'", TextView.class);
    fujinView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    near_ui target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pflActivityList = null;
    target.fujin = null;
    target.mToolbar = null;

    // Removes the listener so the view no longer holds this binding and its target.
    fujinView.setOnClickListener(null);
    fujinView = null;
  }
}
