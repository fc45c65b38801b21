/*
 * Binds pinglunActivity's views for ButterKnife. The constructor finds each required view by id,
 * stores it in the activity's field, and sends clicks on fanhui and fabu to target.onClick through
 * DebouncingOnClickListener. unbind undoes this by nulling the fields and detaching both
 * listeners, and it may run only once.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class pinglunActivity_ViewBinding implements Unbinder {
  private pinglunActivity target;

  private View view2131296592;

  private View view2131296586;

  @UiThread
  public pinglunActivity_ViewBinding(pinglunActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public pinglunActivity_ViewBinding(final pinglunActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description if the id is missing or the
    // view has another type.
    target.tubiao = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'tubiao'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.kuanshi = Utils.findRequiredViewAsType(source, R.id.kuanshi, "field 'kuanshi'", TextView.class);
    target.ed_pinglun = Utils.findRequiredViewAsType(source, R.id.wenzi, "field 'ed_pinglun'", EditText.class);
    target.imageBox = Utils.findRequiredViewAsType(source, R.id.zz_image_box, "field 'imageBox'", ZzImageBox.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    // Kept so unbind can detach this listener later.
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu, "method 'onClick'");
    view2131296586 = view;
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
    pinglunActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tubiao = null;
    target.name = null;
    target.kuanshi = null;
    target.ed_pinglun = null;
    target.imageBox = null;
    target.ratingbar = null;

    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
