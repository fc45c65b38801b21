/*
 * Binds the layout views of a wuliu_addresser instance into its fields: the constructor looks up
 * each id in the source view, casts it to the field's widget type, and wires seven clickable views
 * to the target's shared onClick(View). The set of views matches the one in
 * kuaijian_addresser_ViewBinding, minus the time-limit, deposit and third radio-button views, plus
 * an ed_goods_bulk input. The constructor has to run first. unbind() then nulls each field and
 * removes each listener, and a second call throws.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class wuliu_addresser_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled; nulled by unbind(), which uses that null to refuse a repeated
   * call.
   */
  private wuliu_addresser target;

  /**
   * Kept only so unbind() can detach the origin view's listener. The six fields below serve site,
   * destination, that_site, bu_goods_type, time_select and ok, in that order.
   */
  private View view2131296978;

  private View view2131297242;

  private View view2131296481;

  private View view2131297332;

  private View view2131296371;

  private View view2131297346;

  private View view2131296975;

  /**
   * Must be called on the UI thread. If an id is absent from source, or its view is not of the
   * expected class, binding stops with an error naming the quoted field. Fields bound before that
   * point stay set.
   */
  @UiThread
  public wuliu_addresser_ViewBinding(final wuliu_addresser target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, the cast into the target field, and saving it
    // for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.origin, "field 'origin' and method 'onClick'");
    target.origin = Utils.castView(view, R.id.origin, "field 'origin'", LinearLayout.class);
    view2131296978 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap gives one onClick. Every listener forwards the clicked view to the same
    // target method, which must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views are looked up and cast in a single call and stored with no listener.
    target.origin_text = Utils.findRequiredViewAsType(source, R.id.origin_text, "field 'origin_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.site, "field 'site' and method 'onClick'");
    target.site = Utils.castView(view, R.id.site, "field 'site'", LinearLayout.class);
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.site_text = Utils.findRequiredViewAsType(source, R.id.site_text, "field 'site_text'", TextView.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.destination, "field 'destination' and method 'onClick'");
    target.destination = Utils.castView(view, R.id.destination, "field 'destination'", LinearLayout.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.destination_text = Utils.findRequiredViewAsType(source, R.id.destination_text, "field 'destination_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.that_site, "field 'that_site' and method 'onClick'");
    target.that_site = Utils.castView(view, R.id.that_site, "field 'that_site'", LinearLayout.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.that_site_text = Utils.findRequiredViewAsType(source, R.id.that_site_text, "field 'that_site_text'", TextView.class);
    target.that_ed_name = Utils.findRequiredViewAsType(source, R.id.that_ed_name, "field 'that_ed_name'", EditText.class);
    target.that_ed_phone = Utils.findRequiredViewAsType(source, R.id.that_ed_phone, "field 'that_ed_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bu_goods_type, "field 'bu_goods_type' and method 'onClick'");
    target.bu_goods_type = Utils.castView(view, R.id.bu_goods_type, "field 'bu_goods_type'", RelativeLayout.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goods_text = Utils.findRequiredViewAsType(source, R.id.goods_text, "field 'goods_text'", TextView.class);
    target.ed_goods_kg = Utils.findRequiredViewAsType(source, R.id.ed_goods_kg, "field 'ed_goods_kg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time_select, "field 'time_select' and method 'onClick'");
    target.time_select = Utils.castView(view, R.id.time_select, "field 'time_select'", RelativeLayout.class);
    view2131297346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.origin_text_shi = Utils.findRequiredViewAsType(source, R.id.origin_text_shi, "field 'origin_text_shi'", TextView.class);
    target.origin_text_qu = Utils.findRequiredViewAsType(source, R.id.origin_text_qu, "field 'origin_text_qu'", TextView.class);
    target.end_text_shi = Utils.findRequiredViewAsType(source, R.id.end_text_shi, "field 'end_text_shi'", TextView.class);
    target.end_text_qu = Utils.findRequiredViewAsType(source, R.id.end_text_qu, "field 'end_text_qu'", TextView.class);
    // Only two radio buttons are bound here, along with their group xuanze. None gets a listener,
    // so the target handles choice changes itself.
    target.putong = Utils.findRequiredViewAsType(source, R.id.putong, "field 'putong'", RadioButton.class);
    target.jiaji = Utils.findRequiredViewAsType(source, R.id.jiaji, "field 'jiaji'", RadioButton.class);
    // Looked up by id zz_image_box but stored in imageBox. The description carries the field name
    // for error messages.
    target.imageBox = Utils.findRequiredViewAsType(source, R.id.zz_image_box, "field 'imageBox'", ZzImageBox.class);
    target.time_text_sta = Utils.findRequiredViewAsType(source, R.id.time_text_sta, "field 'time_text_sta'", TextView.class);
    target.gang = Utils.findRequiredViewAsType(source, R.id.gang, "field 'gang'", TextView.class);
    target.xuanze = Utils.findRequiredViewAsType(source, R.id.xuanze, "field 'xuanze'", RadioGroup.class);
    target.juli = Utils.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
    target.gong_1 = Utils.findRequiredViewAsType(source, R.id.gong_1, "field 'gong_1'", TextView.class);
    // Bound last, after gong_1. It is cleared in unbind() like the other fields, though it has no
    // counterpart in the kuaijian binding.
    target.ed_goods_bulk = Utils.findRequiredViewAsType(source, R.id.ed_goods_bulk, "field 'ed_goods_bulk'", EditText.class);
  }

  /**
   * The target is moved to a local and the member is cleared first, so the null check on the next
   * call throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    wuliu_addresser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference on the target. Code in the target that reads these fields
    // after unbinding gets NullPointerException.
    target.origin = null;
    target.origin_text = null;
    target.site = null;
    target.site_text = null;
    target.ed_name = null;
    target.ed_phone = null;
    target.destination = null;
    target.destination_text = null;
    target.that_site = null;
    target.that_site_text = null;
    target.that_ed_name = null;
    target.that_ed_phone = null;
    target.bu_goods_type = null;
    target.goods_text = null;
    target.ed_goods_kg = null;
    target.time_select = null;
    target.time_text = null;
    target.money = null;
    target.explain = null;
    target.ok = null;
    target.origin_text_shi = null;
    target.origin_text_qu = null;
    target.end_text_shi = null;
    target.end_text_qu = null;
    target.putong = null;
    target.jiaji = null;
    target.imageBox = null;
    target.time_text_sta = null;
    target.gang = null;
    target.xuanze = null;
    target.juli = null;
    target.gong_1 = null;
    target.ed_goods_bulk = null;

    // Each listener holds the target through the captured constructor parameter. Detaching them
    // from the saved views ends that link, which is why the seven view fields are kept.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
