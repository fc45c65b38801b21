/*
 * Binds sousuoActivity's views: it looks up the required R.id.main_et view, stores it as a
 * ClearEditTextView in main_et, and forwards its clicks through a debouncing listener to onClick.
 * unbind undoes both and may be called only once.
 */
package com.example.administrator.wangjie.shiyan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class sousuoActivity_ViewBinding implements Unbinder {
  private sousuoActivity target;

  private View mainEtView;

  @UiThread
  public sousuoActivity_ViewBinding(sousuoActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sousuoActivity_ViewBinding(final sousuoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_et, "field 'main_et' and method 'onClick'");
    target.main_et = Utils.castView(view, R.id.main_et, "field 'main_et'", ClearEditTextView.class);
    // The view is kept so that unbind can remove its click listener.
    mainEtView = view;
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
    sousuoActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_et = null;

    mainEtView.setOnClickListener(null);
    mainEtView = null;
  }
}
