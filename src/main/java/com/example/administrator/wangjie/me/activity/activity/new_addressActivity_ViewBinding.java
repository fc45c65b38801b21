/*
 * Connects new_addressActivity to its layout. It finds three EditTexts and three TextViews by id
 * and writes them into the activity's fields. It then attaches debounced click listeners to
 * baocun_BU, houtui and suozai, all of which forward to the activity's onClick. The three
 * clickable views are kept in fields so that unbind can detach their listeners. unbind also nulls
 * the six activity fields and clears target first, so a second call throws.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class new_addressActivity_ViewBinding implements Unbinder {
  private new_addressActivity target;

  private View view2131296340;

  private View view2131296680;

  private View view2131297278;

  @UiThread
  public new_addressActivity_ViewBinding(new_addressActivity target) {
    // The decor view is searched, so the content view must be set before this runs; a missing
    // required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public new_addressActivity_ViewBinding(final new_addressActivity target, View source) {
    this.target = target;

    View view;
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_xqdizhi = Utils.findRequiredViewAsType(source, R.id.ed_xqdizhi, "field 'ed_xqdizhi'", EditText.class);
    target.origin_text_sheng = Utils.findRequiredViewAsType(source, R.id.origin_text_sheng, "field 'origin_text_sheng'", TextView.class);
    target.origin_text_shi = Utils.findRequiredViewAsType(source, R.id.origin_text_shi, "field 'origin_text_shi'", TextView.class);
    target.origin_text_qu = Utils.findRequiredViewAsType(source, R.id.origin_text_qu, "field 'origin_text_qu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baocun_BU, "method 'onClick'");
    view2131296340 = view;
    // The debouncing listener drops a click that arrives right after another one, before the main
    // thread re-enables clicks, so a quick double tap on save does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houtui, "method 'onClick'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suozai, "method 'onClick'");
    view2131297278 = view;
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
    new_addressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_name = null;
    target.ed_phone = null;
    target.ed_xqdizhi = null;
    target.origin_text_sheng = null;
    target.origin_text_shi = null;
    target.origin_text_qu = null;

    // Detaching each listener releases that listener's captured reference to the activity before
    // the stored view is forgotten.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
  }
}
