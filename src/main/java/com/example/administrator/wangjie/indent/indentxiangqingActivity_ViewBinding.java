/*
 * Wires views from an indentxiangqingActivity's layout into that activity's fields and routes taps
 * on the fanhui view to its onClick method. The constructor looks up each view by id under a root
 * view, assigns it to the matching field, then installs one click listener. unbind reverses this
 * by clearing the fields and detaching the listener. The binding keeps the activity in target
 * between these two calls, and a binding can be unbound only once.
 */
package com.example.administrator.wangjie.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class indentxiangqingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. It is set to null on unbind, which is how a
   * second unbind call is detected.
   */
  private indentxiangqingActivity target;

  /**
   * Stored on its own because this is the only view given a listener, and unbind must remove it.
   */
  private View fanhuiView;

  @UiThread
  public indentxiangqingActivity_ViewBinding(indentxiangqingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public indentxiangqingActivity_ViewBinding(final indentxiangqingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a wrong view type makes it throw, with the quoted field description in the message, so
    // the layout must contain every one of these ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
    target.dianming = Utils.findRequiredViewAsType(source, R.id.dianming, "field 'dianming'", TextView.class);
    target.yunfei_num = Utils.findRequiredViewAsType(source, R.id.yunfei_num, "field 'yunfei_num'", TextView.class);
    target.youhuijuan_num = Utils.findRequiredViewAsType(source, R.id.youhuijuan_num, "field 'youhuijuan_num'", TextView.class);
    target.heji_num = Utils.findRequiredViewAsType(source, R.id.heji_num, "field 'heji_num'", TextView.class);
    target.dingdanbiaohao_num = Utils.findRequiredViewAsType(source, R.id.dingdanbiaohao_num, "field 'dingdanbiaohao_num'", TextView.class);
    target.xiadanshijian_num = Utils.findRequiredViewAsType(source, R.id.xiadanshijian_num, "field 'xiadanshijian_num'", TextView.class);
    target.zhifufangshi_type = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_type, "field 'zhifufangshi_type'", TextView.class);
    target.zhifuliushuihao_num = Utils.findRequiredViewAsType(source, R.id.zhifuliushuihao_num, "field 'zhifuliushuihao_num'", TextView.class);
    target.zhifushijian_num = Utils.findRequiredViewAsType(source, R.id.zhifushijian_num, "field 'zhifushijian_num'", TextView.class);
    target.fahuoshijian_num = Utils.findRequiredViewAsType(source, R.id.fahuoshijian_num, "field 'fahuoshijian_num'", TextView.class);
    target.peisongfangshi_type = Utils.findRequiredViewAsType(source, R.id.peisongfangshi_type, "field 'peisongfangshi_type'", TextView.class);
    target.kuaidigongsi_num = Utils.findRequiredViewAsType(source, R.id.kuaidigongsi_num, "field 'kuaidigongsi_num'", TextView.class);
    target.wuliubianhao_num = Utils.findRequiredViewAsType(source, R.id.wuliubianhao_num, "field 'wuliubianhao_num'", TextView.class);
    // erweima_num and shangpintu are bound as ImageView, unlike the TextView rows around them.
    // Changing their view type in the layout would make this lookup throw.
    target.erweima_num = Utils.findRequiredViewAsType(source, R.id.erweima_num, "field 'erweima_num'", ImageView.class);
    target.shangpinming = Utils.findRequiredViewAsType(source, R.id.shangpinming, "field 'shangpinming'", TextView.class);
    target.kuanshi = Utils.findRequiredViewAsType(source, R.id.kuanshi, "field 'kuanshi'", TextView.class);
    target.geshu = Utils.findRequiredViewAsType(source, R.id.geshu, "field 'geshu'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shangpintu = Utils.findRequiredViewAsType(source, R.id.shangpintu, "field 'shangpintu'", ImageView.class);
    // right_bu and left_bu are bound as Button fields only; no listener is attached to them here.
    target.right_bu = Utils.findRequiredViewAsType(source, R.id.right_bu, "field 'right_bu'", Button.class);
    target.left_bu = Utils.findRequiredViewAsType(source, R.id.left_bu, "field 'left_bu'", Button.class);
    // relat_gone and the _re fields are bound as RelativeLayout containers and only assigned to
    // fields; no listener is set on them.
    target.relat_gone = Utils.findRequiredViewAsType(source, R.id.relat_gone, "field 'relat_gone'", RelativeLayout.class);
    target.yunfei_num_re = Utils.findRequiredViewAsType(source, R.id.yunfei_num_re, "field 'yunfei_num_re'", RelativeLayout.class);
    target.zhifufangshi_type_re = Utils.findRequiredViewAsType(source, R.id.zhifufangshi_type_re, "field 'zhifufangshi_type_re'", RelativeLayout.class);
    target.zhifushijian_num_re = Utils.findRequiredViewAsType(source, R.id.zhifushijian_num_re, "field 'zhifushijian_num_re'", RelativeLayout.class);
    target.fahuoshijian_num_re = Utils.findRequiredViewAsType(source, R.id.fahuoshijian_num_re, "field 'fahuoshijian_num_re'", RelativeLayout.class);
    target.peisongfangshi_type_re = Utils.findRequiredViewAsType(source, R.id.peisongfangshi_type_re, "field 'peisongfangshi_type_re'", RelativeLayout.class);
    target.kuaidigongsi_num_re = Utils.findRequiredViewAsType(source, R.id.kuaidigongsi_num_re, "field 'kuaidigongsi_num_re'", RelativeLayout.class);
    target.wuliubianhao_num_re = Utils.findRequiredViewAsType(source, R.id.wuliubianhao_num_re, "field 'wuliubianhao_num_re'", RelativeLayout.class);
    target.zhifuliushuihao_num_re = Utils.findRequiredViewAsType(source, R.id.zhifuliushuihao_num_re, "field 'zhifuliushuihao_num_re'", RelativeLayout.class);
    target.indent_leixing = Utils.findRequiredViewAsType(source, R.id.indent_leixing, "field 'indent_leixing'", TextView.class);
    // fanhui is looked up without a type cast because only its click is used. The description
    // names the handler method, for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onClick'");
    fanhuiView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so one quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view itself, so onClick can switch on its id.
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    indentxiangqingActivity target = this.target;
    // Guards against a second unbind. target is cleared on the next line, so a repeated call
    // throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views, so they cannot be used
    // after unbinding.
    target.name = null;
    target.phone = null;
    target.dizhi = null;
    target.beizhu = null;
    target.dianming = null;
    target.yunfei_num = null;
    target.youhuijuan_num = null;
    target.heji_num = null;
    target.dingdanbiaohao_num = null;
    target.xiadanshijian_num = null;
    target.zhifufangshi_type = null;
    target.zhifuliushuihao_num = null;
    target.zhifushijian_num = null;
    target.fahuoshijian_num = null;
    target.peisongfangshi_type = null;
    target.kuaidigongsi_num = null;
    target.wuliubianhao_num = null;
    target.erweima_num = null;
    target.shangpinming = null;
    target.kuanshi = null;
    target.geshu = null;
    target.price = null;
    target.shangpintu = null;
    target.right_bu = null;
    target.left_bu = null;
    target.relat_gone = null;
    target.yunfei_num_re = null;
    target.zhifufangshi_type_re = null;
    target.zhifushijian_num_re = null;
    target.fahuoshijian_num_re = null;
    target.peisongfangshi_type_re = null;
    target.kuaidigongsi_num_re = null;
    target.wuliubianhao_num_re = null;
    target.zhifuliushuihao_num_re = null;
    target.indent_leixing = null;

    // Removing the listener breaks the view's link to the anonymous listener, which captures
    // target.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
