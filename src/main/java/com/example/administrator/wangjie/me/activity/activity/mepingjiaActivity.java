/*
 * Shows a pull-to-refresh list of me_pingjia_bean items. After ButterKnife binds the list view,
 * initData wires an MVCPullrefshHelper to a me_pingjia_data source and a me_pingjia_adapter, then
 * triggers the first load. The activity holds no list items itself; they pass from the source to
 * the adapter through the helper.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.me.activity.adapter.me_pingjia_adapter;
import com.example.administrator.wangjie.me.activity.bean.me_pingjia_bean;
import com.example.administrator.wangjie.me.activity.data.me_pingjia_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;

public class mepingjiaActivity extends AppCompatActivity {

    private static final String TAG = "6161";
    @BindView(R.id.pfl_my_account)
    PullToRefreshListView pfl_red_ui;

    private me_pingjia_adapter adapter;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    //数据类型
    private MVCHelper<List<me_pingjia_bean>> mvcHelper = null;
    private me_pingjia_data source;

    private Request<String> request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mepingjia);
        // bind must come after setContentView so that pfl_red_ui can be found, and before
        // initData, which reads it.
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        initData();
    }
    private void initData() {
        // The load-view factory is configured and installed through a static setter before the
        // helper is created, so it is already in place when the helper below is built.
        myLoadViewFactory.setShowEmptyType(6);
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        if (pfl_red_ui != null) {
            mvcHelper = new MVCPullrefshHelper<List<me_pingjia_bean>>(pfl_red_ui);
            //设置数据源
            source = new me_pingjia_data(this);
            mvcHelper.setDataSource(source);
            //设置适配器
            adapter = new me_pingjia_adapter(this);
            mvcHelper.setAdapter(adapter);
            //加载数据
            mvcHelper.refresh();
        }
    }
}
