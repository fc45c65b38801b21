/*
 * Connects youhuimaidan_Activity's annotated fields and its onClick method to views in its layout,
 * and undoes this in unbind. The one-argument constructor binds against the window's decor view,
 * so it must run after setContentView. Each field is looked up by id with a type check that throws
 * when the view is missing or of the wrong type. The confirm and back views each get a debouncing
 * listener that forwards to target.onClick. Those two views are kept in fields so unbind can
 * remove their listeners.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class youhuimaidan_Activity_ViewBinding implements Unbinder {
  private youhuimaidan_Activity target;

  private View view2131296592;

  private View view2131297076;

  @UiThread
  public youhuimaidan_Activity_ViewBinding(youhuimaidan_Activity target) {
    // Uses the decor view as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public youhuimaidan_Activity_ViewBinding(final youhuimaidan_Activity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dingweidizhi = Utils.findRequiredViewAsType(source, R.id.dingweidizhi, "field 'dingweidizhi'", TextView.class);
    target.ed_price = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'ed_price'", EditText.class);
    target.youhuai_price = Utils.findRequiredViewAsType(source, R.id.youhuai_price, "field 'youhuai_price'", TextView.class);
    target.shifu = Utils.findRequiredViewAsType(source, R.id.shifu, "field 'shifu'", TextView.class);
    target.shifu_text = Utils.findRequiredViewAsType(source, R.id.shifu_text, "field 'shifu_text'", TextView.class);
    target.shifu2 = Utils.findRequiredViewAsType(source, R.id.shifu2, "field 'shifu2'", TextView.class);
    target.zhekou = Utils.findRequiredViewAsType(source, R.id.zhekou, "field 'zhekou'", TextView.class);
    target.zhe = Utils.findRequiredViewAsType(source, R.id.zhe, "field 'zhe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.querenmaidan, "method 'onClick'");
    view2131297076 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a fast
    // double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back view shares onClick; the method tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    youhuimaidan_Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.dingweidizhi = null;
    target.ed_price = null;
    target.youhuai_price = null;
    target.shifu = null;
    target.shifu_text = null;
    target.shifu2 = null;
    target.zhekou = null;
    target.zhe = null;

    // Listeners are removed before the references are dropped, so neither view calls into the
    // activity after unbind.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
