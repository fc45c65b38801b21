/*
 * Binds each field of RefundGoodsAdapter.ViewHolder to the view with the matching id inside a row
 * layout, and unbind() releases those views again. The constructor does all lookups at once, so a
 * holder is fully populated as soon as binding returns. unbind() may run only once per binding,
 * because the stored target reference doubles as the "still bound" flag.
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

public class RefundGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(); null means the bindings were already cleared.
   */
  private RefundGoodsAdapter.ViewHolder target;

  /**
   * Must run on the UI thread with source being the inflated row that contains every id listed
   * below.
   */
  @UiThread
  public RefundGoodsAdapter$ViewHolder_ViewBinding(RefundGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // has another type; the quoted field name goes into that message.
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
    RefundGoodsAdapter.ViewHolder target = this.target;
    // A second unbind() call hits this check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call sees null here.
    this.target = null;

    // Nulling each field stops the holder from keeping references to the row's views after
    // unbinding.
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
