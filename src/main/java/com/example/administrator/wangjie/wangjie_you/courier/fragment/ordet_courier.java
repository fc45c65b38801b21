package com.example.administrator.wangjie.wangjie_you.courier.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
import com.example.administrator.wangjie.wangjie_you.courier.adapter.ordet_courier_adapter;
import com.example.administrator.wangjie.wangjie_you.courier.data.ordet_courier_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;

import java.util.List;

/**
 * 接单：可接的快件
 */
public class ordet_courier extends Fragment {
    private MVCHelper<List<zhuizong_ui_bean>> mvcHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courier_list, container, false);
        MVCHelper.setLoadViewFractory(new MyLoadViewFactory());
        mvcHelper = new MVCPullrefshHelper<>((PullToRefreshListView) view.findViewById(R.id.pfl_red_ui));
        mvcHelper.setDataSource(new ordet_courier_data(getContext()));
        mvcHelper.setAdapter(new ordet_courier_adapter(getContext()));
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
