/*
 * Pull-to-refresh coupon list screen. When its view is created, it wires a load-view factory, a
 * coupon_data source and a coupon_adapter into an MVCHelper and starts the first refresh. type()
 * chooses which coupon list is requested, and subclasses override it to show a different list.
 */
package com.example.administrator.wangjie.me.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.me.activity.adapter.coupon_adapter;
import com.example.administrator.wangjie.me.activity.bean.coupon_bean;
import com.example.administrator.wangjie.me.activity.data.coupon_data;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.List;

//未使用的优惠券
public class coupon_all_activity extends Fragment {
    /**
     * Created once per fragment and configured in onCreateView before it is registered.
     */
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private MVCHelper<List<coupon_bean>> mvcHelper = null;

    //1 未使用，2 使用记录
    protected String type() {
        return "1";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_all_activity, container, false);
        NoHttp.initialize(getContext());
        // Sets the empty-state type to 2 before registering the factory.
        myLoadViewFactory.setShowEmptyType(2);
        // A static call, so it sets the factory at class level rather than for this helper alone.
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        mvcHelper = new MVCPullrefshHelper<>((PullToRefreshListView) view.findViewById(R.id.pfl_coupon_list));
        mvcHelper.setDataSource(new coupon_data(getContext(), type()));
        mvcHelper.setAdapter(new coupon_adapter(getContext()));
        // Starts loading page 1 as soon as the view exists.
        mvcHelper.refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper when the view goes away; a later onCreateView builds a new one.
        mvcHelper.destory();
    }
}
