/*
 * Lists this user's zuji records in a pull-to-refresh list. After binding and NoHttp setup,
 * initData installs the empty-view factory and connects me_zuji_data to me_zuji_adapter through an
 * MVC helper. It then starts the first load.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.me.activity.adapter.me_zuji_adapter;
import com.example.administrator.wangjie.me.activity.bean.me_zuji_bean;
import com.example.administrator.wangjie.me.activity.data.me_zuji_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;

public class me_zuji_Activity extends AppCompatActivity {

    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private MVCHelper<List<me_zuji_bean>> mvcHelper = null;
    /**
     * Bound from the layout id pfl_my_account rather than an id matching the field name, so layout
     * edits must keep that id.
     */
    @BindView(R.id.pfl_my_account)
    PullToRefreshListView pfl_red_ui;

    private me_zuji_adapter adapter;
    private me_zuji_data source;

    private static final String TAG = "6161";
    private Request<String> request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_zuji_);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        initData();
    }

    private void initData() {
        // Same factory setup as the other list screens but with empty type 2. The setter is
        // static, so it affects helpers made afterwards.
        myLoadViewFactory.setShowEmptyType(2);
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        // No helper is built if binding left the list null.
        if (pfl_red_ui!=null){
            mvcHelper = new MVCPullrefshHelper<>(pfl_red_ui);
            source = new me_zuji_data(this);
            mvcHelper.setDataSource(source);
            adapter = new me_zuji_adapter(this);
            mvcHelper.setAdapter(adapter);
            mvcHelper.refresh();
        }
    }
}
