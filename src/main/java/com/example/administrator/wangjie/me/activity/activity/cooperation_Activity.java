/*
 * Screen whose onCreate only inflates activity_cooperation_. The list field is filled only when a
 * cooperation_Activity_ViewBinding is created for this activity, which onCreate does not do. The
 * factory, helper, data source, adapter and request fields are declared but not set up by this
 * class's own methods.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.me.activity.adapter.me_collect_adapter;
import com.example.administrator.wangjie.me.activity.bean.me_collect_bean;
import com.example.administrator.wangjie.me.activity.data.me_collect_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;

public class cooperation_Activity extends AppCompatActivity {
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
        // No ButterKnife.bind call follows, so pfl_red_ui keeps its default null after onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_);
    }
}
