/*
 * Shows a pull-to-refresh list of followed shops. After the layout is bound, initData registers a
 * load-view factory, ties a data source and adapter to the list through an MVC helper, and starts
 * the first load.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.me.activity.adapter.guanzhudianpu_adapter;
import com.example.administrator.wangjie.me.activity.bean.guanzhudianpu_bean;
import com.example.administrator.wangjie.me.activity.data.guanzhudianpu_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;

public class guanzhudianpuActivity extends AppCompatActivity {

    private static final String TAG = "6161";

    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();

    private MVCHelper<List<guanzhudianpu_bean>> mvcHelper = null;
    private guanzhudianpu_data source;
    private guanzhudianpu_adapter adapter;
    private Request<String> request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhudianpu);

        // Binding runs right after setContentView, so pfl_red_ui is set before initData reads it.
        ButterKnife.bind(this);

        NoHttp.initialize(this);


        initData();

    }

    @BindView(R.id.pfl_my_account)
    PullToRefreshListView pfl_red_ui;

    private void initData() {
        //设置加载view
        myLoadViewFactory.setShowEmptyType(2);
        // The factory goes through a static MVCHelper setter, after its empty type is set and
        // before the helper below is created.
        MVCHelper.setLoadViewFractory(myLoadViewFactory);

        // When the list view is absent, nothing loads and mvcHelper stays null.
        if (pfl_red_ui != null) {
            mvcHelper = new MVCPullrefshHelper<List<guanzhudianpu_bean>>(pfl_red_ui);
            //数据源，并设置提供者
            source = new guanzhudianpu_data(this);
            mvcHelper.setDataSource(source);
            adapter = new guanzhudianpu_adapter(this);
            mvcHelper.setAdapter(adapter);
            // refresh starts the first load from the data source, and the results go to the
            // adapter set above. Both must therefore be set before this call.
            mvcHelper.refresh();
        }
    }
}
