/*
 * Shows a pull-to-refresh list of me_waller_list_bean records driven by MVCHelper.
 * wjy_jiaoyijilu_data supplies the data, wjy_jiaoyijilu_adapter renders it, and refresh starts the
 * first load as soon as the list view exists.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.pay.bean.me_waller_list_bean;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.adapter.wjy_jiaoyijilu_adapter;
import com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.data.wjy_jiaoyijilu_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;

import java.util.List;

public class wjy_jiaoyijilu_Activity extends AppCompatActivity {

    private MVCHelper<List<me_waller_list_bean>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();

    @BindView(R.id.pfl_me_waller_list)
    PullToRefreshListView pfl_me_waller_list;
    private wjy_jiaoyijilu_data source;
    private wjy_jiaoyijilu_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjy_jiaoyijilu_);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The empty type and the load-view factory are set before the helper is built.
        // setLoadViewFractory is a static setter, so the factory is set on MVCHelper as a class
        // and not only for this helper.
        myLoadViewFactory.setShowEmptyType(5);
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        // If the list field is null, no helper, source or adapter is created and nothing loads.
        if (pfl_me_waller_list != null) {
            mvcHelper = new MVCPullrefshHelper<>(pfl_me_waller_list);
            source = new wjy_jiaoyijilu_data(this);
            mvcHelper.setDataSource(source);
            adapter = new wjy_jiaoyijilu_adapter(this);
            mvcHelper.setAdapter(adapter);
            // refresh starts the first load through the data source set above, so the source and
            // adapter must be in place before this call.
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
