package com.example.administrator.wangjie.wangjie_you.courier.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
import com.example.administrator.wangjie.wangjie_you.courier.adapter.un_distribution_fragment_adapter;
import com.example.administrator.wangjie.wangjie_you.courier.data.un_distribution_fragment_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;

import java.util.List;

/**
 * 未完成配送
 */
public class un_distribution_fragment extends Fragment {
    @BindView(R.id.pfl_red_ui)
    PullToRefreshListView pfl_red_ui;
    private MVCHelper<List<zhuizong_ui_bean>> mvcHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courier_list, container, false);
        ButterKnife.bind(this, view);
        MVCHelper.setLoadViewFractory(new MyLoadViewFactory());
        mvcHelper = new MVCPullrefshHelper<>(pfl_red_ui);
        mvcHelper.setDataSource(new un_distribution_fragment_data(getContext()));
        mvcHelper.setAdapter(new un_distribution_fragment_adapter(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mvcHelper.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mvcHelper.destory();
    }
}
