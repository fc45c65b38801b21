/*
 * Shows a pull-to-refresh list of me_collect_bean items. me_collect_data fetches the rows,
 * me_collect_adapter draws them, and an MVCPullrefshHelper coordinates the two. onCreate binds the
 * list view, initializes NoHttp and then runs initData. initData registers the load view factory,
 * attaches the data source and adapter to the helper, and triggers the first load.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.me.activity.adapter.me_collect_adapter;
import com.example.administrator.wangjie.me.activity.bean.me_collect_bean;
import com.example.administrator.wangjie.me.activity.data.me_collect_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;

public class collect_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.pfl_my_account)
    PullToRefreshListView pfl_red_ui;
    //支持切换多种缺省视图
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private MVCHelper<List<me_collect_bean>> mvcHelper = null;
    //数据源（用于获取列表所需要的数据）
    private me_collect_data source;
    private me_collect_adapter adapter;
    private Request<String> request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        initData();
    }
    private void initData() {
        // The factory is configured before registration. setLoadViewFractory is a static call on
        // MVCHelper, so the factory applies to every MVCHelper, not just this list.
        myLoadViewFactory.setShowEmptyType(2);
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        // If binding left the list null, initData returns after the factory is registered; no
        // helper is created and mvcHelper stays null.
        if(pfl_red_ui==null){
            return;
        }
        //PullToRefreshListView 方式实现
        mvcHelper = new MVCPullrefshHelper<List<me_collect_bean>>(
                pfl_red_ui);
        //需要显示的数据
        source = new me_collect_data(this);
        // Both the data source and the adapter have to be in place before refresh() below fetches
        // the first page.
        mvcHelper.setDataSource(source);
        //设置适配器
        adapter = new me_collect_adapter(this);
        mvcHelper.setAdapter(adapter);
        // 第一次初始化，自动加载数据
        mvcHelper.refresh();
    }
}
