/*
 * Shows a pull-to-refresh list whose loading and empty states are handled by an MVCHelper.
 * initView plugs a zhuizong_ui_data data source and a zhuizong_ui_adapter into the helper, then
 * calls refresh to start the first load. The fanhui button finishes the activity.
 */
package com.example.administrator.wangjie.wangjie_you.addresser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.wangjie_you.addresser.adapter.zhuizong_ui_adapter;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
import com.example.administrator.wangjie.wangjie_you.addresser.data.zhuizong_ui_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;

public class zhuizong_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.pfl_red_ui)
    PullToRefreshListView pfl_red_ui;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private zhuizong_ui_adapter zhuizong_ui_adapter;
    private MVCHelper<List<zhuizong_ui_bean>> mvcHelper = null;
    private Request<String> request;
    private zhuizong_ui_bean red_ui_bean;
    private zhuizong_ui_data zhuizong_ui_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuizong_);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The load view factory is configured and then registered through the static MVCHelper
        // setter, and both steps happen before the helper below is created.
        myLoadViewFactory.setShowEmptyType(4);
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        // The helper, data source and adapter are only created when the list view was bound;
        // otherwise the screen loads nothing.
        if (pfl_red_ui != null) {
            mvcHelper = new MVCPullrefshHelper<List<zhuizong_ui_bean>>(pfl_red_ui);
            zhuizong_ui_data = new zhuizong_ui_data(this);
            mvcHelper.setDataSource(zhuizong_ui_data);
            zhuizong_ui_adapter = new zhuizong_ui_adapter(this);
            mvcHelper.setAdapter(zhuizong_ui_adapter);
            // Called only after both the data source and the adapter are set, since this starts
            // the first load into that list.
            mvcHelper.refresh();
        }
    }

    @OnClick(R.id.fanhui)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }
}
