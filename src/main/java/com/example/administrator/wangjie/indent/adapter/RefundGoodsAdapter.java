/*
 * Shows a list of orders (indent_bean) in a ListView row layout, with data supplied through
 * notifyDataChanged as either a replacement or an appended page. getView reuses rows through
 * ViewHolder, fills them from the order and its products, then uses the status string to set the
 * text, visibility and click handler of the two action views. Every tap is forwarded with its row
 * position to a single ListItemClickListener. The adapter is also the click listener for its own
 * AlertView, whose confirm button is reported through onListItemClick.
 */
package com.example.administrator.wangjie.indent.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.indent.indent_bean.indent_bean;
import com.example.administrator.wangjie.indent.indent_bean.indent_products;
import com.shizhefei.mvc.IDataAdapter;
import com.yanzhenjie.nohttp.rest.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RefundGoodsAdapter extends BaseAdapter implements
		IDataAdapter<List<indent_bean>>,OnItemClickListener
{
	/**
	 * Built once in the constructor with this adapter as its listener, so its buttons arrive in
	 * onItemClick below.
	 */
	private AlertView alertView;

	private LayoutInflater mInflater;
	private List<indent_bean> orderInfos = new ArrayList<indent_bean>();
	/**
	 * Overwritten on every getView call with the order being drawn.
	 */
	private indent_bean orderInfo;
	private final DecimalFormat df;
	private indent_products orderGoodsInfo;
	private ListItemClickListener itemClickListener = null;
	/**
	 * Row index that onItemClick passes to onListItemClick when the alert's confirm button is
	 * pressed.
	 */
	private int ListPosition;
	private Request<String> cancalOrderRequest;
	private Context context;
	private static final String TAG="6161";
	/**
	 * Each callback receives the row position: onItemClick from the whole row, onPayItemClick from
	 * dingdanxiangqing in statuses 1 to 3, onPingjia and onSureItemClick from querenshouhuo in
	 * statuses 4 and 2, and onListItemClick from the alert.
	 */
	public interface ListItemClickListener {
		void onItemClick(int position);
		void onListItemClick(int position);
		void onPayItemClick(int position);
		void onPingjia(int position);
		void onSureItemClick(int position);
	}

	/**
	 * May stay null; every handler checks it before calling.
	 */
	public void setListItemClickListener(ListItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public RefundGoodsAdapter(Context context) {
		this.context=context;
		mInflater = LayoutInflater.from(context);
		// Not cancelable, so the alert closes only through its buttons, and the button position
		// reaches onItemClick.
		alertView = new AlertView("提示", "是否取消该订单？", "取消", new String[]{"确定"}, null, context, AlertView.Style.Alert, this)
				.setCancelable(false).setOnDismissListener(null);
		// The pattern always gives two decimals and at least one integer digit, e.g. 3.5 becomes
		// "3.50".
		df = new DecimalFormat("######0.00");

	}

	public int getCount() {
		return orderInfos.size();
	}

	public Object getItem(int position) {
		return orderInfos.get(position);
	}

	/**
	 * The id is the position itself, so ids change when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		orderInfo = orderInfos.get(position);
		Log.i(TAG,""+orderInfo);
		// The guard ensures get(0) is only reached on a non-empty product list.
		if (orderInfo != null && orderInfo.getProducts() != null && !orderInfo.getProducts().isEmpty()) {
			Log.i(TAG,""+orderInfo.getProducts());
			Log.i(TAG,""+orderInfo.getProducts().get(0));
		}
		// A holder is created only for a newly inflated row and kept in its tag, so recycled rows
		// skip the view lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_indent_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry returns the row without setting any field.
		if (orderInfo == null){
			return convertView;
		}
		holder.time_indent.setText(orderInfo.getCreateTime());
		holder.dingdanhao.setText(orderInfo.getShopName());
		if(orderInfo.getProducts()!=null) {
			// Each product writes to the same views, so the row ends up showing the last one; with
			// two products, the second product's price and name remain.
			for (int i = 0; i < orderInfo.getProducts().size(); i++) {
					holder.jiage.setText(orderInfo.getProducts().get(i).getPrice());
					holder.num_ok.setText(orderInfo.getProducts().get(i).getNum());
					holder.shangpinming.setText(orderInfo.getProducts().get(i).getName());
					holder.kuanshi.setText(orderInfo.getProducts().get(i).getStandard());
					//加载圆角图片
					Glide.with(context).load(orderInfo.getProducts().get(i).getImage()).error(R.drawable.moren).diskCacheStrategy(
							DiskCacheStrategy.ALL).
							bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
							.into(holder.shangpintu);
			}
		}
		holder.zong_num.setText(orderInfo.getProductNum());
		holder.qianshu.setText(orderInfo.getTotalAmount());
		holder.dingdan_zhuangtai.setText(orderInfo.getStatusStr());

		// The listener is set again on every bind so a recycled row reports its current position.
		holder.relati.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(position);
					}
			}
		});
		Log.i(TAG,"订单状态"+orderInfo.getStatus());
		// This resets state a recycled row may carry from another status; otherwise a hidden view
		// or an old querenshouhuo handler would remain.
		holder.querenshouhuo.setVisibility(View.VISIBLE);
		holder.dingdanxiangqing.setVisibility(View.VISIBLE);
		holder.querenshouhuo.setOnClickListener(null);
		//订单状态
		switch(orderInfo.getStatus()){
			// There is no break, so "666" falls through to "5" and both action views are hidden.
			case"666":

			case "5":
				holder.querenshouhuo.setVisibility(View.GONE);
				holder.dingdanxiangqing.setVisibility(View.GONE);

				break;
			// INVISIBLE keeps the details view's space in the layout, unlike GONE above.
			case "4":
				holder.dingdanxiangqing.setVisibility(View.INVISIBLE);
				holder.querenshouhuo.setText("评论订单");
				holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onPingjia(position);
						}
					}
				});
				break;
			// This is the only status in which both action views get handlers.
			case "2":
				holder.querenshouhuo.setText("配发");

				holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onPayItemClick(position);
						}
					}
				});
				holder.querenshouhuo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onSureItemClick(position);
						}
					}
				});
				break;
			case "3":
				holder.querenshouhuo.setText("查看物流");
				holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onPayItemClick(position);
						}
					}
				});
				break;
			case "1":
				holder.querenshouhuo.setText("提醒付款");
				holder.dingdanxiangqing.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onPayItemClick(position);
						}
					}
				});
			break;
			// Unlisted statuses leave both views visible, with no querenshouhuo handler and
			// whatever text the view already had.
			default:

			break;

		}

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.ok_dingdanhao)
		TextView dingdanhao;
		@BindView(R.id.dingdan_zhuangtai)
		TextView dingdan_zhuangtai;
		@BindView(R.id.shangpintu)
		ImageView shangpintu;
		@BindView(R.id.shangpinming)
		TextView shangpinming;
		@BindView(R.id.kuanshi)
		TextView kuanshi;
		@BindView(R.id.num_ok)
		TextView num_ok;
		@BindView(R.id.jiage)
		TextView jiage;
		@BindView(R.id.qianshu)
		TextView qianshu;
		@BindView(R.id.zong_num)
		TextView zong_num;
		@BindView(R.id.querenshouhuo)
		TextView querenshouhuo;
		@BindView(R.id.time_indent)
		TextView time_indent;
		@BindView(R.id.dingdanxiangqing)
		TextView dingdanxiangqing;
		@BindView(R.id.relati)
		RelativeLayout relati;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	@Override
	public void onItemClick(Object o, int position) {
		// Any position other than cancel is the single confirm button.
		if (position == AlertView.CANCELPOSITION) {
			alertView.dismiss();
		} else {
				if (itemClickListener != null) {
					itemClickListener.onListItemClick(ListPosition);
				}
			notifyDataSetChanged();
		}
	}


	@Override
	public void notifyDataChanged(List<indent_bean> datas, boolean isRefresh) {
		// With isRefresh the list is replaced; without it the page is appended after the existing
		// items. A null datas makes addAll throw.
		if (isRefresh) {
			orderInfos.clear();
		}

		orderInfos.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public List<indent_bean> getData() {
		// This is the live backing list; changes made through it show up only after
		// notifyDataSetChanged.
		return orderInfos;
	}

	public void updateCourseInfo(String orderStatus, String ListPosition) {
		// ListPosition must parse as an int within range. For example, ("4", "2") sets the third
		// order to status 4, and the redraw then shows the review handler.
		orderInfos.get(Integer.valueOf(ListPosition)).setStatus(orderStatus);
		notifyDataSetChanged();
	}
}
