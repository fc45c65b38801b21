/*
 * Shows a pull-to-refresh list of shops under a spinner that picks one of four sort orders.
 * onCreateView reads the category, city and name arguments. initData then builds the spinner and
 * an MVCPullrefshHelper that loads lists of dianpu_bean from a shop_fragment_data source into
 * home_dianpu_adapter. A spinner pick changes the sort on the source, an EventBus event changes
 * the name, and each change ends with a refresh of the helper. The helper and source are created
 * in initData, so the listener, the subscriber and onResume all rely on it having run.
 */
package com.example.administrator.wangjie.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.home.adapter.home_dianpu_adapter;
import com.example.administrator.wangjie.home.bean.dianpu_bean;
import com.example.administrator.wangjie.home.bean.eventbus_bean.commodity_ui_refresh_event;
import com.example.administrator.wangjie.home.data.shop_fragment_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class shop_fragment extends Fragment{
	@BindView (R.id.pfl_shangjia_ui)
	PullToRefreshListView pflActivityList;
	@BindView(R.id.spinner)
	Spinner spinner;
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.commodity_fragment_ui, null);
		NoHttp.initialize(getContext());//初始化NoHttp
		ButterKnife.bind(this, view);
		//EventBus
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		myTextView = view.findViewById(R.id.textView);
		// The arguments must hold firstCatId, city_id and name, and all three strings go into the
		// data source built in initData.
		Bundle bundle = getArguments();
		firstCatId = bundle.getString("firstCatId");
		city_id = bundle.getString("city_id");
		name = bundle.getString("name");
		initData();
		return view;
	}
	private void initData() {
		dataList = new ArrayList<>();
		//适配数据
		getData();
		// The "text" key of each row is bound to R.id.textView, so getData must fill dataList
		// before the adapter is built.
		xitong_adapter = new SimpleAdapter(getContext(), dataList, R.layout.item_rv_test, new String[]{"text"}, new int[]{R.id.textView});
		//设置下拉列表的风格
		xitong_adapter.setDropDownViewResource(R.layout.item_rv_test);
		spinner.setAdapter(xitong_adapter);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position is passed on as the sort string: picking the third entry gives
				// position 2, so the source gets "2" and the list reloads.
				sort = String.valueOf(position);
				Log.i(TAG, "onItemSelected: "+sort);
				//设置API的sort为选中的位置
				source.setData(sort);
				mvcHelper.refresh();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		myLoadViewFactory.setShowEmptyType(6);

		// 设置LoadViewFactory
		MVCNormalHelper.setLoadViewFractory(myLoadViewFactory);
		// 初始化一个MVCPullrefshHelper
		if (pflActivityList != null){
			mvcHelper = new MVCPullrefshHelper<List<dianpu_bean>>(pflActivityList);
			// The source gets the arguments read in onCreateView, and later changes to sort and
			// name are made on this same object rather than on a new one.
			source = new shop_fragment_data(getContext(), name, firstCatId, sort, city_id);
			//设置数据源
			mvcHelper.setDataSource(source);
			adapter = new home_dianpu_adapter(getContext());
			//设置适配器
			mvcHelper.setAdapter(adapter);
			//一开始就刷新生成数据
			mvcHelper.refresh();
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void minus_shop_full_choose(commodity_ui_refresh_event commodity_ui_refresh_event){
		// Runs on the main thread; the event's value replaces the search name on the existing
		// source before the list reloads.
		name = commodity_ui_refresh_event.getRefresh();
		source.setnameData(name);
		mvcHelper.refresh();
		Log.i(TAG, "minus_shop_full_choose: "+"搜索获取的name"+name);
	}
	private static final String TAG = "6161";
	/**
	 * Built in initData only when the list view was bound; it stays null otherwise.
	 */
	private MVCHelper<List<dianpu_bean>> mvcHelper = null;
	private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
	private View view;
	private String name;
	private home_dianpu_adapter adapter;
	private String firstCatId;
	private String city_id;
	private shop_fragment_data source;
	private List<Map<String, Object>>dataList;
	private SimpleAdapter xitong_adapter;
	private TextView myTextView;
	/**
	 * Spinner position as a string, from "0" to "3", set on each selection.
	 */
	private String sort;
	private void getData() {

		// Row order fixes the spinner positions: the first map is position 0 and the last is
		// position 3.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("text", "综合排序");
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("text", "销量排序");
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("text", "慷慨值");
		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("text", "人气值");
		dataList.add(map);
		dataList.add(map2);
		dataList.add(map3);
		dataList.add(map4);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers the case where initData never created the helper.
		if (mvcHelper != null) {
			mvcHelper.destory();
		}
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		//回到页面时刷新数据
		mvcHelper.refresh();
	}
}
