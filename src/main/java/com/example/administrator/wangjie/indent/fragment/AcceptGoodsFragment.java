/*
 * Shows a pull-to-refresh list of orders loaded by AcceptGoodsDataSource and lets the user act on
 * each one. initView wires an MVCPullrefshHelper to the list and adapter. The adapter's click
 * callbacks record the chosen order in orderInfo, then open the detail screen or ask the user to
 * confirm receipt. The confirm and send actions post signed NoHttp requests that share one
 * httpListener, which tells them apart by the what code, 0 or 1. The list refreshes on first
 * build, on resume and half a second after the page becomes visible, and results from the detail
 * screen update the adapter in place.
 */
package com.example.administrator.wangjie.indent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.adapter.AcceptGoodsAdapter;
import com.example.administrator.wangjie.indent.data.AcceptGoodsDataSource;
import com.example.administrator.wangjie.indent.indent_bean.indent_bean;
import com.example.administrator.wangjie.indent.indentxiangqingActivity;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.activity.pinglunActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送中
 */

public class AcceptGoodsFragment extends Fragment {

    /**
     * getInstance returns this shared fragment; onDestroy clears it.
     */
    private static AcceptGoodsFragment instance = null;

    //创建数据MVCHelper
    private MVCHelper<List<indent_bean>> mvcHelper = null;

    private PullToRefreshListView pullToRefreshListView;
    private AcceptGoodsAdapter AcceptGoodsAdapter;

    //自定义的加载页面
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    /**
     * request holds whichever request was created last, because the confirm and send methods both
     * reassign it. onDestroy cancels only that one.
     */
    private Request<String> request,sureRequest;
    private static final String TAG = "6161";
    private AlertView alertView;
    /**
     * Order from the most recent adapter click; the request methods and the reply handler read it.
     */
    private indent_bean orderInfo;
    /**
     * Copy of orderInfo taken when the confirm request is sent, so a later click cannot change
     * which order the review screen opens for.
     */
    private indent_bean sureOrder;
    private View self;


    /**
     * Creates the fragment on the first call and returns the same object until onDestroy clears
     * it.
     */
    public static AcceptGoodsFragment getInstance() {
        if (instance == null) {
            instance = new AcceptGoodsFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so layout params from the XML root are not
        // applied.
        self = inflater.inflate(R.layout.layout_indent_item, null);
        //已有父布局时先移除
        if (self.getParent() != null) {
            ((ViewGroup) self.getParent()).removeView(self);
        } else {
            // The list and the helper are set up only in this branch; if it is skipped, mvcHelper
            // stays null.
            pullToRefreshListView = (PullToRefreshListView) self.findViewById(R.id.pfl_indent_list);
            //初始化数据
            initView();
        }
        return self;
    }


    //划到那一页就会刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The 500 ms delay gives the view time to exist. The null checks cover calls made
            // before onCreateView or after the view is gone.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mvcHelper != null && getView() != null) {
                        mvcHelper.refresh();
                    }
                }
            },500);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the visibility hook, this has no null check, so it depends on initView having
        // created mvcHelper.
        mvcHelper.refresh();
    }

    private void initView() {
        //显示无内容的View
        myLoadViewFactory.setShowEmptyType(5);
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        if (pullToRefreshListView != null) {
            // The helper drives refresh and loadMore on the data source and pushes each page into
            // the adapter.
            mvcHelper = new MVCPullrefshHelper<List<indent_bean>>(pullToRefreshListView);
            mvcHelper.setDataSource(new AcceptGoodsDataSource(getContext()));
            AcceptGoodsAdapter = new AcceptGoodsAdapter(getContext());

            mvcHelper.setAdapter(AcceptGoodsAdapter);
            // Every callback first reads the clicked item from the adapter into orderInfo, which
            // later steps use.
            AcceptGoodsAdapter.setListItemClickListener(new AcceptGoodsAdapter.ListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    //这里开始进行相应点击事件
                    orderInfo = (indent_bean) AcceptGoodsAdapter.getItem(position);

                    Log.i(TAG, position + orderInfo.getStatus());
                }

                @Override
                public void onSureItemClick(int position) {
                    // Only records the order; nothing is sent from here.
                    orderInfo = (indent_bean) AcceptGoodsAdapter.getItem(position);


                }

                @Override
                public void onPayItemClick(int position) {
                    orderInfo = (indent_bean) AcceptGoodsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(), indentxiangqingActivity.class);
                    intent.putExtra("order_id", orderInfo.getId());
                    // 1314 is the request code that onActivityResult checks before taking back the
                    // changed status.
                    startActivityForResult(intent, 1314);
                }

                @Override
                public void onAffirmshopItemClick(int position) {
                    orderInfo = (indent_bean) AcceptGoodsAdapter.getItem(position);
                    ask();
                }

                @Override
                public void onItemClick(int position) {
                    orderInfo = (indent_bean) AcceptGoodsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(), indentxiangqingActivity.class);
                    intent.putExtra("order_id", orderInfo.getId());
                    // Started without a result, so changes made on the detail screen do not come
                    // back through onActivityResult.
                    startActivity(intent);
                }
            });

            //进行首次刷新数据
            mvcHelper.refresh();
        }
    }

    /**
     * 是否确认收货提示框
     */
    private void ask() {

        // The dialog has a cancel button and one confirm button, and setCancelable(false) keeps
        // outside taps from closing it.
        alertView = new AlertView("提示", "是否确认收货？", "取消", new String[]{"确定"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any position other than the cancel one runs the confirmation.
                if (AlertView.CANCELPOSITION != position) {
                    //进行 确认收货操作
                    init_indent_affirms();
                } else {
                    //取消提示对话框
                    alertView.dismiss();
                }
            }
        }).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    /**
     * 进行确定收货操作
     */
    private void init_indent_affirms() {
        //进行确定收货操作
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/confirmReceive", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            // orderId and a fresh nonce are signed together. getId() must not be null, or toString
            // throws before anything is queued.
            map.put("orderId", orderInfo.getId().toString());
            sureOrder = orderInfo;
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 0 routes the reply to the confirm branch of httpListener.
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }
    }

    /**
     * 生成随机字符串
     */
    public String random() {
        // Decimal string from 0 to 999999, used as the signed nonce.
        int randNum = new Random().nextInt(1000000);
        return String.valueOf(randNum);
    }

    /**
     * 进行发货操作
     */
    private void visitSureInterface() {
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/send", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            map.put("orderId", orderInfo.getId().toString());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 1 routes the reply to the send branch, which updates orderInfo in place.
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true, false);
        }
    }

    /**
     * Reply handler shared by both order actions. Only 200 responses to non-HEAD requests are
     * read, and a body that is not JSON shows a toast and stops.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {// 判断响应码是否是200。
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyToast.show(getContext(), "数据解析失败");
                        return;
                    }
                    switch (what) {
                        case 0:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    Log.i(TAG, "onSucceed: 确认收货");
                                    // On code 0 the review screen opens for sureOrder, the order
                                    // captured when confirmation was sent.
                                    Intent intent = new Intent(getContext(), pinglunActivity.class);
                                    intent.putExtra("orderId", sureOrder.getId());
                                    startActivity(intent);
                                } else {
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    // Changes only the local item and redraws it, without
                                    // reloading from the server.
                                    orderInfo.setStatus("4");
                                    AcceptGoodsAdapter.notifyDataSetChanged();
                                } else {
                                    MyToast.show(getContext(), jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };

    /**
     * 接收详情页返回的订单状态
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Acts only on an OK result for request 1314. The extras are read as strings and passed to
        // the adapter to update the matching row.
        if (resultCode == activity.RESULT_OK && requestCode == 1314) {
            //接收数据
            String orderStatus = data.getStringExtra("orderStatus");
            String position = data.getStringExtra("position");
            AcceptGoodsAdapter.updateCourseInfo(orderStatus, position);
            //刷新列表
            AcceptGoodsAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
        // mvcHelper is used here without a null check as well.
        mvcHelper.destory();
        // The static is cleared only if it still points here, so a newer fragment created by
        // getInstance is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
