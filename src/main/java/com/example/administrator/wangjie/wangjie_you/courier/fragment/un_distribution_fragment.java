/*
 * Supplies the unfinished-deliveries list through the same two courier_list_fragment hooks as its
 * sibling fragments, returning un_distribution_fragment_data and un_distribution_fragment_adapter
 * built on the current Context. It also overrides onCreateView so that ButterKnife fills
 * pfl_red_ui from the view once the inherited code has built it.
 */
package com.example.administrator.wangjie.wangjie_you.courier.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
import com.example.administrator.wangjie.wangjie_you.courier.adapter.un_distribution_fragment_adapter;
import com.example.administrator.wangjie.wangjie_you.courier.data.un_distribution_fragment_data;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

/**
 * 未完成配送
 */
public class un_distribution_fragment extends courier_list_fragment {
    @BindView(R.id.pfl_red_ui)
    PullToRefreshListView pfl_red_ui;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, because only then does the view hierarchy to
        // search exist.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected IAsyncDataSource<List<zhuizong_ui_bean>> dataSource() {
        return new un_distribution_fragment_data(getContext());
    }

    @Override
    protected IDataAdapter<List<zhuizong_ui_bean>> adapter() {
        return new un_distribution_fragment_adapter(getContext());
    }
}
