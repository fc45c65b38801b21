/*
 * Shows a pull-to-refresh list of shangpin_bean items for a city. onCreate reads the "cityid"
 * extra, and initData connects a zhangshangjie_data source and a commodity_fragment_adapter
 * through an MVCPullrefshHelper, then starts a refresh. onResume refreshes again and onDestroy
 * shuts the helper down.
 */
package com.example.administrator.wangjie.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.home.adapter.commodity_fragment_adapter;
import com.example.administrator.wangjie.home.bean.shangpin_bean;
import com.example.administrator.wangjie.home.data.zhangshangjie_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.List;

public class home_zhangshangjie_Activity extends AppCompatActivity {
    /**
     * firstCatId, name and sort are not assigned anywhere in this class, so they reach
     * zhangshangjie_data as null.
     */
    private String firstCatId;
    private String name;
    private String sort;
    private String cityid;
    private zhangshangjie_data source;
    private MVCHelper<List<shangpin_bean>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private commodity_fragment_adapter adapter;
    private View view;
    @BindView(R.id.pfl_shangjia_ui)
    PullToRefreshListView pflActivityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_zhangshangjie_);
        NoHttp.initialize(this);
        ButterKnife.bind(this);
        // Read before initData, which passes cityid into the data source.
        cityid = getIntent().getStringExtra("cityid");
        initData();


    }

    private void initData() {
        myLoadViewFactory.setShowEmptyType(6);
        // The factory is configured and registered before the helper is built below.
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        // When the bound list is null, no helper, source or adapter is created.
        if (pflActivityList != null) {
            mvcHelper = new MVCPullrefshHelper<List<shangpin_bean>>(pflActivityList);
            source = new zhangshangjie_data(this, firstCatId, name, sort, cityid);
            mvcHelper.setDataSource(source);
            adapter = new commodity_fragment_adapter(this);
            mvcHelper.setAdapter(adapter);

            mvcHelper.refresh();//开始刷新

        }
    }

    @Override
    public void onDestroy() {//这个方法是必须的，为了销毁异步任务，用于管理生活周期
        super.onDestroy();
        mvcHelper.destory();//mvcHelper是任意一个help代理辅助类;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreate, so a fresh launch refreshes twice:
        // once in initData and once here.
        mvcHelper.refresh();//开始刷新
    }


}
