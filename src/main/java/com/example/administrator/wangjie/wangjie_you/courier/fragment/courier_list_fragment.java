/*
 * Abstract base for a pull-to-refresh list of zhuizong_ui_bean rows: subclasses supply the data
 * source and adapter, and MVCHelper wires them to the list. The helper is built in onCreateView,
 * refreshed on each onResume and destroyed in onDestroyView, so it lives as long as the view.
 */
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;

import java.util.List;

/**
 * 快递员的快件列表：下拉刷新，每次回到页面时重新加载
 */
public abstract class courier_list_fragment extends Fragment {
    private MVCHelper<List<zhuizong_ui_bean>> mvcHelper;

    protected abstract IAsyncDataSource<List<zhuizong_ui_bean>> dataSource();

    protected abstract IDataAdapter<List<zhuizong_ui_bean>> adapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courier_list, container, false);
        // Called on the class, so it is a shared setting, set again each time a view is created
        // and before this helper exists.
        MVCHelper.setLoadViewFractory(new MyLoadViewFactory());
        mvcHelper = new MVCPullrefshHelper<>((PullToRefreshListView) view.findViewById(R.id.pfl_red_ui));
        // dataSource() and adapter() are called on each view creation, so each new view gets
        // whatever objects the subclass returns then.
        mvcHelper.setDataSource(dataSource());
        mvcHelper.setAdapter(adapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so mvcHelper is set by now; each return to the page
        // reloads from the data source.
        mvcHelper.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mvcHelper.destory();
    }
}
