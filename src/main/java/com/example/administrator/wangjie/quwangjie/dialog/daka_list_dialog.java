/*
 * Shows a bottom-left dialog listing check-in shops and passes the user's picks back through
 * PriorityListener. builder inflates the layout, creates the Dialog and at once requests the
 * current check-in shops (what 1); if that answer has no shops, the shared httpListener falls back
 * to initData, which requests the citywide shop list (what 0). Each branch builds its own adapter
 * for the ListView, and only the citywide adapter's click callbacks are forwarded to the listener.
 * builder must run before setTitle, setCancelable, setCanceledOnTouchOutside, show or dismiss,
 * because those use the views and dialog it creates.
 */
package com.example.administrator.wangjie.quwangjie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.quwangjie.adapter.daka_list_dialog_adapter;
import com.example.administrator.wangjie.quwangjie.adapter.daka_list_dialog_new_adapter;
import com.example.administrator.wangjie.quwangjie.bean.daka_shops_bean;
import com.example.administrator.wangjie.quwangjie.bean.daka_two_bean;
import com.example.administrator.wangjie.quwangjie.bean.daka_two_shops_bean;
import com.example.administrator.wangjie.quwangjie.bean.dakadianpu_bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class daka_list_dialog {

	private static final String TAG = "6161";
	private Context context;
	private Dialog dialog;
	private  Display display;
	private TextView txt_title;
	private ListView listView;
	private LinearLayout lLayout_content;
	private boolean showTitle = false;
	private List<SheetItem> sheetItemList;
	private String shopsid;
	private String value;
	private String cityid;
	private OnAddressCListener onAddressCListener;
	private Request<String> request;
	private daka_shops_bean daka_shops_bean;
	private List<String> shopsid_list;
	private StringBuffer latitude;
	private StringBuffer longitude;
	//设置每一个数据源 目前是空
	private List<daka_shops_bean> listView_list = new ArrayList<daka_shops_bean>();
	//返回id的监听
	private OnAddressCListener_id onAddressCListener_id;
	private String job = null;
	public interface OnAddressCListener {
		void onClick(String value);
	}
	//优先级监听 返回店铺id的 字符串
	public  interface PriorityListener{
		/**
		 * Receives the HashSet passed to the citywide adapter's onListItemClick, so each value
		 * appears at most once; the other two methods get the adapter's km and money lists.
		 */
		void refreshPriorityUI(HashSet<String> priorityList);
		void refreshPriority_kmUI(List<String> priorityList);
		void refreshPriority_moneyUI(List<String> priorityList);

	}
	//返回id的监听
	public interface OnAddressCListener_id {
		void onClick_id(String value);
	}
	/**
	 * Called without a null check from the adapter callbacks, so it must be non-null once the
	 * citywide list is shown and clicked.
	 */
	private PriorityListener listener;
	/**
	 * Coordinates come longitude first, then latitude, and the buffers are kept by reference so
	 * each request reads their contents when it is built.
	 */
	public daka_list_dialog(Context context,String cityid,StringBuffer longitude, StringBuffer latitude,  List<daka_two_shops_bean> shopsid_list_id,PriorityListener listener) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.cityid = cityid;
		this.context = context;
		this.listener = listener;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public daka_list_dialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.add_user_job_dialog_layout, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		// 获取自定义Dialog布局中的控件
		listView = (ListView) view.findViewById(R.id.dialog_list);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Anchored to the bottom-left corner with zero offsets, and with the minimum width set to
		// the screen width the sheet runs along the bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		//初始化数据源
		initData_new();
		return this;
	}

	//请求回调：0 全城店铺列表，1 当前打卡店铺（为空时改为请求全城店铺）
	private HttpListener<String> httpListener = new HttpListener<String>() {
		@Override
		public void onSucceed(int what, Response<String> response) throws JSONException {
			Log.i(TAG, "onSucceed: "+response );
			// Non-200 responses are ignored silently, leaving whatever list is already shown.
			if (response.getHeaders().getResponseCode() == 200) {
				if (RequestMethod.HEAD == response.request()
						.getRequestMethod())
					return;
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(
							response.get());
				} catch (JSONException e) {
					e.printStackTrace();
					// A body that is not JSON is dropped after its stack trace is printed.
					return;
				}
				switch (what) {
				//0 是全城店铺列表  1 是当前打卡店铺
				case 0:
					try {
						// With a code other than "0" the server message is shown as a toast and
						// the list is left unchanged.
						if (jsonObject!=null&&!jsonObject.getString("code")
								.equals("0")) {
							MyToast.show(context, jsonObject
									.getString("message"));
							return;
						}
						Gson gson =new Gson();
						Type type = new TypeToken<ArrayList<daka_shops_bean>>(){}.getType();
						// The result object is read twice: its shops array becomes the rows, and
						// the whole object is mapped to dakadianpu_bean for the adapter.
						JSONObject result = new JSONObject(jsonObject.optString("result"));
						List<daka_shops_bean> shops_info = gson.fromJson(result.optString("shops"),type);
						dakadianpu_bean main_data = GsonControl.getPerson(jsonObject.getString("result"),dakadianpu_bean.class);
						if (shops_info!=null){
							// A fresh list replaces the previous one, so a repeated response does
							// not append duplicate rows.
							listView_list =new ArrayList<daka_shops_bean>();
							listView_list.addAll(shops_info);
							daka_list_dialog_adapter adapter = new daka_list_dialog_adapter(context,listView_list,main_data,dialog);
							listView.setAdapter(adapter);
							// Selections from the adapter are passed unchanged to the
							// PriorityListener given to the constructor.
							adapter.setListItemClickListener(new daka_list_dialog_adapter.ListItemClickListener() {
								@Override
								public void onListItemClick(HashSet<String> data) {
									Log.i(TAG, "onListItemClick: 最终的店铺ID"+data);
									listener.refreshPriorityUI(data);
								}

								@Override
								public void onListItem_kmClick(List<String> km) {
									listener.refreshPriority_kmUI(km);
								}

								@Override
								public void onListItem_moneyClick(List<String> money) {
									//返回店铺钱数
									listener.refreshPriority_moneyUI(money);
								}

							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Current check-in shops: if shops is missing, parses to null or is an empty
				// array, the citywide list is requested instead; a result with "shops": [] leads
				// to initData and a later case 0 response.
				case 1:
					try {
						if (jsonObject!=null&&!jsonObject.getString("code")
								.equals("0")) {
							MyToast.show(context, jsonObject
									.getString("message"));
							return;
						}

						Gson gson =new Gson();
						Type type = new TypeToken<ArrayList<daka_two_shops_bean>>(){}.getType();
						JSONObject result = new JSONObject(jsonObject.optString("result"));
						//获取打卡数据bean
						daka_two_bean main_data =  GsonControl.getPerson(jsonObject.getString("result"),daka_two_bean.class);
						//shops 打卡店铺
						List<daka_two_shops_bean> shops_info = gson.fromJson(result.optString("shops"),type);
						if (shops_info == null || shops_info.isEmpty()){
							initData();
						}else {
							// Rows here use a different adapter that gets no click listener, so
							// nothing reaches the PriorityListener from this list.
							daka_list_dialog_new_adapter adapter = new daka_list_dialog_new_adapter(context,shops_info,dialog);
							listView.setAdapter(adapter);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		}
		@Override
		public void onFailed(int what, String url, Object tag, Exception exception,
				int responseCode, long networkMillis) {
			// Failures are only logged; the list stays as it was and no fallback request is made.
			Log.e(TAG, "onFailed: "+exception );
		}
	};

	/**
	 * 获取当前打卡店铺，无数据时再请求全城店铺
	 */
	private void initData_new() {
		// The request field is overwritten by each call, so it refers to the most recently queued
		// request.
		request = NoHttp.createStringRequest(
				"https://admin.shopapp.example/sunday/mobile/packet/dingdian/getCurrent",
				RequestMethod.POST);
		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK
				);
		// 添加请求到队列
		Map<String, String> map = new HashMap<String, String>();
		if (request != null) {
			// 添加header
			String token = "";
			token = (String) SharedPreferencesUtil.get(context, "ACCOUNTID", "");
			request.addHeader("accountId", "" + token);

			request.add("longitude",longitude.toString());
			request.add("latitude",latitude.toString());
			Log.i(TAG, "initData_confirm: 最后的经度"+latitude.toString());
			Log.i(TAG, "initData_confirm: 最后的纬度"+longitude.toString());
			// The signature covers only map, which holds just the nonce when Sort is called; the
			// coordinate fields are not in it.
			map.put("nonce", random());
			map.put("sign", MD5signeasy.Sort(map));
			DataUtil.requestDateContrl(map, request);
			// 第二个参数what：用来在回调里区分请求
			CallServer.getRequestInstance().add(context,
					1, request,
					httpListener, true,
					false);
		}
	}

	/**
	 * 全城店铺列表接口
	 */
	private void initData() {
		request = NoHttp.createStringRequest(
				"https://admin.shopapp.example/sunday/mobile/packet/dingdian/getShops",
				RequestMethod.POST);
		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK
				);
		// 添加请求到队列
		Map<String, String> map = new HashMap<String, String>();
		if (request != null) {
			// 添加header
			String token = "";
			token = (String) SharedPreferencesUtil.get(context, "ACCOUNTID", "");
			request.addHeader("accountId", "" + token);

			// cityId is sent only with the citywide request; the current-shops request carries the
			// coordinates alone.
			request.add("cityId",cityid);
			request.add("longitude",longitude.toString());
			request.add("latitude",latitude.toString());
			Log.i(TAG, "initData_confirm: 最后的经度"+latitude.toString());
			Log.i(TAG, "initData_confirm: 最后的纬度"+longitude.toString());

			map.put("nonce", random());
			map.put("sign", MD5signeasy.Sort(map));
			DataUtil.requestDateContrl(map, request);
			// what 0 routes the answer to the citywide branch of httpListener.
			CallServer.getRequestInstance().add(context,
					0, request,
					httpListener, true,
					false);
		}
	}

	/**
	 * 设置标题
	 *
	 */
	public daka_list_dialog setTitle(String title) {
		// Needs builder first, since txt_title is null until the layout is inflated.
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	/**
	 * Acts on the Dialog made in builder and returns this for chaining.
	 */
	public daka_list_dialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}
	public daka_list_dialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	// 生成随机数
	public String random() {
		// Nonce for the signature, a decimal string from 0 to 999999.
		return String.valueOf(new SecureRandom().nextInt(1000000));
	}

	/**
	 * 显示
	 */
	public void show() {
		dialog.show();
	}

	/**
	 * 回传数据
	 */
	public void setAddresskListener(OnAddressCListener onAddressListener) {
		this.onAddressCListener = onAddressListener;
	}
	/**
	 * 回传数据
	 */
	public void setAddresskListener_id(OnAddressCListener_id onAddressCListener_id) {
		this.onAddressCListener_id = onAddressCListener_id;
	}
	/**
	 * 添加选择项
	 * 
	 * @param listener
	 *            选择项点击监听
	 */
	public daka_list_dialog addSheetItem(OnSheetItemClickListener listener) {
		// The item list is created on first use, so an instance that never adds items keeps it
		// null.
		if (sheetItemList == null) {
			sheetItemList = new ArrayList<SheetItem>();
		}
		sheetItemList.add(new SheetItem(listener));
		return this;
	}

	public class SheetItem {
		String name;
		OnSheetItemClickListener itemClickListener;
		SheetItemColor color;
		SheetItemSize textSize;

		public SheetItem( OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.textSize = textSize;
			this.itemClickListener = itemClickListener;
		}
	}

	/**
	 * 关闭弹框
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	public interface OnSheetItemClickListener {
		void onClick(int which,String job);
	}

	public enum SheetItemColor {
		Blue("#0079FF"), Red("#FD4A2E"),Gray("#757575"),black("#666666");

		private String name;

		private SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * Enum constants are single shared instances, so setName changes the value for every user
		 * of that constant.
		 */
		public void setName(String name) {
			this.name = name;
		}
	}

	public enum SheetItemSize {
		Size13("14"), Size20("20");
		private String name;

		private SheetItemSize(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
}
