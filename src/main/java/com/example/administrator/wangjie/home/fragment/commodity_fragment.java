/*
 * Shows a pull-to-refresh product list under a spinner of four sort choices. onCreateView reads
 * firstCatId, city_id and name from the fragment's arguments, and initData fills the spinner and
 * connects a commodity_fragment_data source to an MVCPullrefshHelper, which loads the first page.
 * Choosing a sort entry, or receiving a commodity_ui_refresh_event, pushes a new sort or name into
 * that source and refreshes the list. The fragment registers with EventBus when its view is
 * created and unregisters in onDestroy.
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
import com.example.administrator.wangjie.home.adapter.commodity_fragment_adapter;
import com.example.administrator.wangjie.home.bean.eventbus_bean.commodity_ui_refresh_event;
import com.example.administrator.wangjie.home.bean.shangpin_bean;
import com.example.administrator.wangjie.home.data.commodity_fragment_data;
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

public class commodity_fragment extends Fragment {//商品页

    private static final String TAG = "6161";
    private View view;
    private MVCHelper<List<shangpin_bean>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private commodity_fragment_adapter adapter;
    private commodity_fragment_data source;
    private List<Map<String, Object>> dataList;
    private SimpleAdapter xitong_adapter;
    private String firstCatId;
    private String name;
    private String sort;
    private String city_id;
    private TextView myTextView;
    @BindView(R.id.pfl_shangjia_ui)
    PullToRefreshListView pflActivityList;
    @BindView(R.id.spinner)
    Spinner spinner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.commodity_fragment_ui, null);
        NoHttp.initialize(getContext());
        ButterKnife.bind(this, view);
        // The isRegistered check stops a second register when the view is recreated while the
        // fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myTextView = (TextView) view.findViewById(R.id.textView);

        // Arguments must be set before this fragment is shown: a null bundle throws here, and a
        // missing key yields null.
        Bundle bundle = getArguments();
        firstCatId = bundle.getString("firstCatId");
        city_id = bundle.getString("city_id");
        name = bundle.getString("name");
        initData();
        return view;
    }

    private void initData() {
        dataList = new ArrayList<>();
        // dataList is filled before the adapter is built around it, and each entry's position is
        // the sort value it sends.
        getData();
        xitong_adapter = new SimpleAdapter(getContext(), dataList, R.layout.item_rv_test, new String[]{"text"}, new int[]{R.id.textView});
        xitong_adapter.setDropDownViewResource(R.layout.item_rv_test);
        spinner.setAdapter(xitong_adapter);
        /**
         * 下拉列表 点击事件
         */
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The sort sent to the server is the list position as text: choosing the third
                // entry, 价格排序, gives "2".
                sort = String.valueOf(position);
                Log.i(TAG, "onItemSelected: " + sort);
                // source and mvcHelper are created further down in initData, which finishes before
                // any selection can be delivered to this handler.
                source.setData(sort);
                mvcHelper.refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
            // The empty-view type is set on the factory, which is then installed through a static
            // call before the helper is created.
            myLoadViewFactory.setShowEmptyType(6);
            MVCNormalHelper.setLoadViewFractory(myLoadViewFactory);

            if (pflActivityList != null) {
                mvcHelper = new MVCPullrefshHelper<>(pflActivityList);
                // The spinner has not set sort yet, so the source starts with a null sort until
                // the first selection calls setData.
                source = new commodity_fragment_data(getContext(), firstCatId, name, sort, city_id);
                mvcHelper.setDataSource(source);
                adapter = new commodity_fragment_adapter(getContext());
                mvcHelper.setAdapter(adapter);
                mvcHelper.refresh();
            }

    }
    /**
     * @subscribe 接受 搜索点击的热门
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void minus_shop_full_choose(commodity_ui_refresh_event event) {
        // Runs on the main thread because of ThreadMode.MAIN; the new search name replaces the
        // previous one before the reload.
        name = event.getRefresh();
        source.setnameData(name);
            mvcHelper.refresh();
        Log.i(TAG, "minus_shop_full_choose: 搜索获取的name" + name);
    }

    /**
     * Each map holds one label under the key "text", which the SimpleAdapter binds to
     * R.id.textView; the order fixes sort codes 0 to 3.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("text", "综合排序");
        Map<String, Object> map1 = new HashMap<>();
        map1.put("text", "销量排序");

        Map<String, Object> map2 = new HashMap<>();
        map2.put("text", "价格排序");
        Map<String, Object> map3 = new HashMap<>();
        map3.put("text", "人气值");

        dataList.add(map);
        dataList.add(map1);
        dataList.add(map2);
        dataList.add(map3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mvcHelper is null if the list view was not bound, hence the check; unregister runs
        // either way.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        //注销事件总线
        EventBus.getDefault().unregister(this);//解除注册
    }
}
