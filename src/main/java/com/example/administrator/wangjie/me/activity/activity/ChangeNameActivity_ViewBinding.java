/*
 * Binds ChangeNameActivity's views. The constructor looks up seven views under a root view and
 * stores each in its field on the activity. For the save, back and delete views it also routes
 * clicks to ChangeNameActivity.onClick. unbind clears the fields and those three click listeners.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View viewTvButtonRight;

  private View viewRlDelete;

  private View viewRlBackButton;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set before this
   * runs.
   */
  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once with findRequiredView, cast to its field's type with
    // castView, and kept in a view field so unbind can remove its listener. A missing view or a
    // wrong type throws, with the quoted text naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight' and method 'onClick'");
    target.tvButtonRight = Utils.castView(view, R.id.tv_button_right, "field 'tvButtonRight'", TextView.class);
    viewTvButtonRight = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single findRequiredViewAsType
    // call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBackButton = Utils.findRequiredViewAsType(source, R.id.iv_back_button, "field 'ivBackButton'", ImageView.class);
    target.tvTopBackButton = Utils.findRequiredViewAsType(source, R.id.tv_top_back_button, "field 'tvTopBackButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    viewRlBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onClick'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    viewRlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etWriteName = Utils.findRequiredViewAsType(source, R.id.et_write_name, "field 'etWriteName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvButtonRight = null;
    target.tvTitle = null;
    target.ivBackButton = null;
    target.tvTopBackButton = null;
    target.rlBackButton = null;
    target.rlDelete = null;
    target.etWriteName = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    viewTvButtonRight.setOnClickListener(null);
    viewTvButtonRight = null;
    viewRlBackButton.setOnClickListener(null);
    viewRlBackButton = null;
    viewRlDelete.setOnClickListener(null);
    viewRlDelete = null;
  }
}
