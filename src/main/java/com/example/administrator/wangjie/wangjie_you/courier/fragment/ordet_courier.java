/*
 * Supplies the list of parcels open for taking. The dataSource and adapter overrides of
 * courier_list_fragment return a fresh ordet_courier_data and a fresh ordet_courier_adapter, each
 * built from the fragment's current Context.
 */
package com.example.administrator.wangjie.wangjie_you.courier.fragment;

import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
import com.example.administrator.wangjie.wangjie_you.courier.adapter.ordet_courier_adapter;
import com.example.administrator.wangjie.wangjie_you.courier.data.ordet_courier_data;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

/**
 * 接单：可接的快件
 */
public class ordet_courier extends courier_list_fragment {
    @Override
    protected IAsyncDataSource<List<zhuizong_ui_bean>> dataSource() {
        return new ordet_courier_data(getContext());
    }

    @Override
    protected IDataAdapter<List<zhuizong_ui_bean>> adapter() {
        return new ordet_courier_adapter(getContext());
    }
}
