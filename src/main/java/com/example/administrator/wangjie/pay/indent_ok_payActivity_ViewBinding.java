/*
 * Assigns the eighteen views of indent_ok_payActivity from its layout and nulls them on unbind. No
 * click handlers are wired, so unbind only has to clear field references. The binding keeps a
 * reference to the activity until unbind runs.
 */
package com.example.administrator.wangjie.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class indent_ok_payActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here also marks that unbind has already run.
   */
  private indent_ok_payActivity target;

  @UiThread
  public indent_ok_payActivity_ViewBinding(indent_ok_payActivity target) {
    // Searches from the window's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public indent_ok_payActivity_ViewBinding(indent_ok_payActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another class. A layout change that drops or retypes a view therefore fails at bind time
    // rather than on first use.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
    target.dingdan_zhuangtai = Utils.findRequiredViewAsType(source, R.id.dingdan_zhuangtai, "field 'dingdan_zhuangtai'", TextView.class);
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
    // Checked as an ImageView, so replacing it with another view type in the layout fails here.
    target.erweima_num = Utils.findRequiredViewAsType(source, R.id.erweima_num, "field 'erweima_num'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    indent_ok_payActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the views are no longer reachable through the activity after
    // unbind.
    target.name = null;
    target.phone = null;
    target.dizhi = null;
    target.beizhu = null;
    target.dingdan_zhuangtai = null;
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
  }
}
