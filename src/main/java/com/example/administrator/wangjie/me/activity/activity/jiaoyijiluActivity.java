/*
 * Shows a pull-to-refresh list of wallet records. onCreate binds the views, initializes NoHttp and
 * then wires an MVC helper that pulls rows from me_waller_data into me_waller_adapter. The fanhui
 * button only closes the screen.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.pay.adapter.me_waller_adapter;
import com.example.administrator.wangjie.pay.bean.me_waller_list_bean;
import com.example.administrator.wangjie.pay.data.me_waller_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.List;

public class jiaoyijiluActivity extends AppCompatActivity {

    @BindView(R.id.pfl_me_waller_list)
    PullToRefreshListView pfl_me_waller_list;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private MVCHelper<List<me_waller_list_bean>> mvcHelper = null;
    private me_waller_data source;
    private me_waller_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyijilu);
        ButterKnife.bind(this);
        // NoHttp must be ready before initView runs, because the refresh at its end starts the
        // data source's first load.
        NoHttp.initialize(this);
        initView();
    }

    private void initView() {
        // The factory is installed through a static setter, so it applies to helpers created after
        // this point, including the one below.
        myLoadViewFactory.setShowEmptyType(6);
        MVCNormalHelper.setLoadViewFractory(myLoadViewFactory);

        // Without the bound list view no helper is built, and the screen stays empty with no load.
        if (pfl_me_waller_list!=null){
            mvcHelper = new MVCPullrefshHelper<>(pfl_me_waller_list);
            source = new me_waller_data(this);
            mvcHelper.setDataSource(source);
            adapter = new me_waller_adapter(this);
            mvcHelper.setAdapter(adapter);
            // Triggers the first load; later loads come from the user pulling the list.
            mvcHelper.refresh();
        }
    }

    @OnClick(R.id.fanhui)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fanhui:
                finish();
                break;
        }
    }
}
