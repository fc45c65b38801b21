/*
 * Connects each view field of the order-row holder to its child in an inflated row layout and
 * later releases those views. The constructor looks up every id in the source view and stores the
 * typed view on the holder. unbind clears the holder's fields and this object's own reference, so
 * each binding can be released only once.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wangjie.R;

public class AcceptGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as released.
   */
  private AcceptGoodsAdapter.ViewHolder target;

  @UiThread
  public AcceptGoodsAdapter$ViewHolder_ViewBinding(AcceptGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and to match the stated class, and
    // ButterKnife's helper throws with the quoted field name in its message otherwise. A layout
    // change that drops or retypes one of these views therefore fails here, when the row is
    // created.
    target.dingdanhao = Utils.findRequiredViewAsType(source, R.id.ok_dingdanhao, "field 'dingdanhao'", TextView.class);
    target.dingdan_zhuangtai = Utils.findRequiredViewAsType(source, R.id.dingdan_zhuangtai, "field 'dingdan_zhuangtai'", TextView.class);
    target.shangpintu = Utils.findRequiredViewAsType(source, R.id.shangpintu, "field 'shangpintu'", ImageView.class);
    target.shangpinming = Utils.findRequiredViewAsType(source, R.id.shangpinming, "field 'shangpinming'", TextView.class);
    target.kuanshi = Utils.findRequiredViewAsType(source, R.id.kuanshi, "field 'kuanshi'", TextView.class);
    target.num_ok = Utils.findRequiredViewAsType(source, R.id.num_ok, "field 'num_ok'", TextView.class);
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
    target.qianshu = Utils.findRequiredViewAsType(source, R.id.qianshu, "field 'qianshu'", TextView.class);
    target.zong_num = Utils.findRequiredViewAsType(source, R.id.zong_num, "field 'zong_num'", TextView.class);
    target.querenshouhuo = Utils.findRequiredViewAsType(source, R.id.querenshouhuo, "field 'querenshouhuo'", TextView.class);
    target.time_indent = Utils.findRequiredViewAsType(source, R.id.time_indent, "field 'time_indent'", TextView.class);
    target.dingdanxiangqing = Utils.findRequiredViewAsType(source, R.id.dingdanxiangqing, "field 'dingdanxiangqing'", TextView.class);
    target.relati = Utils.findRequiredViewAsType(source, R.id.relati, "field 'relati'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptGoodsAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dingdanhao = null;
    target.dingdan_zhuangtai = null;
    target.shangpintu = null;
    target.shangpinming = null;
    target.kuanshi = null;
    target.num_ok = null;
    target.jiage = null;
    target.qianshu = null;
    target.zong_num = null;
    target.querenshouhuo = null;
    target.time_indent = null;
    target.dingdanxiangqing = null;
    target.relati = null;
  }
}
