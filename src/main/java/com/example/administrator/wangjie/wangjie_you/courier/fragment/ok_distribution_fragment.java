/*
 * Supplies the finished-deliveries list by overriding the two courier_list_fragment hooks. One
 * returns a new ok_distribution_fragment_data source and the other a new
 * ok_distribution_fragment_adapter, both built from the fragment's current Context and both typed
 * on lists of zhuizong_ui_bean.
 */
package com.example.administrator.wangjie.wangjie_you.courier.fragment;

import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
import com.example.administrator.wangjie.wangjie_you.courier.adapter.ok_distribution_fragment_adapter;
import com.example.administrator.wangjie.wangjie_you.courier.data.ok_distribution_fragment_data;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

/**
 * 已完成配送
 */
public class ok_distribution_fragment extends courier_list_fragment {
    @Override
    protected IAsyncDataSource<List<zhuizong_ui_bean>> dataSource() {
        return new ok_distribution_fragment_data(getContext());
    }

    @Override
    protected IDataAdapter<List<zhuizong_ui_bean>> adapter() {
        return new ok_distribution_fragment_adapter(getContext());
    }
}
