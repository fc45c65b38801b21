/*
 * Connects dianpuxiangqingActivity's annotated fields and click handler to its layout;
 * ButterKnife.bind(this) in the activity is what creates it. The constructor looks up each view by
 * id, casts it to the field's type and assigns it. It attaches a DebouncingOnClickListener to the
 * four clickable views, each forwarding to target.onClick, which tells them apart by id. Those
 * four views are also kept in fields so that unbind can detach their listeners after clearing the
 * target's view fields.
 */
package com.example.administrator.wangjie.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.home.View.UpView;

public class dianpuxiangqingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private dianpuxiangqingActivity target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners without
   * looking them up again.
   */
  private View view2131296488;

  private View view2131297590;

  private View view2131296592;

  private View view2131296511;

  @UiThread
  public dianpuxiangqingActivity_ViewBinding(dianpuxiangqingActivity target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public dianpuxiangqingActivity_ViewBinding(final dianpuxiangqingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change that drops or retypes a view fails here at bind time.
    target.dianming = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'dianming'", TextView.class);
    target.tubiao = Utils.findRequiredViewAsType(source, R.id.tubiao, "field 'tubiao'", ImageView.class);
    target.startShopTime = Utils.findRequiredViewAsType(source, R.id.startShopTime, "field 'startShopTime'", TextView.class);
    target.endShopTime = Utils.findRequiredViewAsType(source, R.id.endShopTime, "field 'endShopTime'", TextView.class);
    target.rqz = Utils.findRequiredViewAsType(source, R.id.rqz, "field 'rqz'", TextView.class);
    target.kkz = Utils.findRequiredViewAsType(source, R.id.kkz, "field 'kkz'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.zuidahongbao1 = Utils.findRequiredViewAsType(source, R.id.zuidahongbao1, "field 'zuidahongbao1'", TextView.class);
    target.zuidahongbao2 = Utils.findRequiredViewAsType(source, R.id.zuidahongbao2, "field 'zuidahongbao2'", TextView.class);
    target.zuidahongbao3 = Utils.findRequiredViewAsType(source, R.id.zuidahongbao3, "field 'zuidahongbao3'", TextView.class);
    target.zuidahongbao4 = Utils.findRequiredViewAsType(source, R.id.zuidahongbao4, "field 'zuidahongbao4'", TextView.class);
    target.start_data = Utils.findRequiredViewAsType(source, R.id.start_data, "field 'start_data'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.image_Gridview = Utils.findRequiredViewAsType(source, R.id.image_Gridview, "field 'image_Gridview'", GridView.class);
    target.image_license = Utils.findRequiredViewAsType(source, R.id.image_license, "field 'image_license'", ImageView.class);
    // dianhua is both a bound field and a click source, so it is looked up once as a plain View,
    // then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.dianhua, "field 'dianhua' and method 'onClick'");
    target.dianhua = Utils.castView(view, R.id.dianhua, "field 'dianhua'", ImageButton.class);
    view2131296488 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'upview1'", UpView.class);
    // youhuimaidan, fanhui and dingwei have no fields in the activity; they are bound only to
    // route clicks to onClick.
    view = Utils.findRequiredView(source, R.id.youhuimaidan, "method 'onClick'");
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingwei, "method 'onClick'");
    view2131296511 = view;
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
    dianpuxiangqingActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dianming = null;
    target.tubiao = null;
    target.startShopTime = null;
    target.endShopTime = null;
    target.rqz = null;
    target.kkz = null;
    target.address = null;
    target.zuidahongbao1 = null;
    target.zuidahongbao2 = null;
    target.zuidahongbao3 = null;
    target.zuidahongbao4 = null;
    target.start_data = null;
    target.distance = null;
    target.image_Gridview = null;
    target.image_license = null;
    target.dianhua = null;
    target.upview1 = null;

    // Listeners are detached so the removed click handlers no longer hold a reference to the
    // activity.
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}
