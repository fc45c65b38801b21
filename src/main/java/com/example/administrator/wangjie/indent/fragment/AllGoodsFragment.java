/*
 * Shows every order in a pull-to-refresh list and lets the user act on each order through
 * confirmation dialogs and signed POST requests. initView connects an MVCPullrefshHelper to an
 * AllGoodsDataSource and an AllGoodsAdapter. Each adapter click callback first records the tapped
 * order in orderInfo, then opens the detail, review or pay screen, shows an AlertView, or sends a
 * request. Every request carries the stored account id header, an order id, a random nonce and a
 * sign, and is tagged with a what code of 0, 1 or 2; the shared httpListener switches on that code
 * to reload the list, set the order's status to "4" or open the review screen. The list also
 * reloads on every resume, 500 ms after the page becomes visible, and after a successful cancel.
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
import com.example.administrator.wangjie.indent.adapter.AllGoodsAdapter;
import com.example.administrator.wangjie.indent.data.AllGoodsDataSource;
import com.example.administrator.wangjie.indent.indent_bean.indent_bean;
import com.example.administrator.wangjie.indent.indentxiangqingActivity;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.activity.pinglunActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.payActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部订单
 */
public class AllGoodsFragment extends Fragment implements OnItemClickListener {
    /**
     * Cached by getInstance, so repeated calls return the same fragment; onDestroy clears it only
     * while it still points at this object.
     */
    private static AllGoodsFragment instance;
    private View self;
    private PullToRefreshListView pullToRefreshListView;
    private AllGoodsAdapter allGoodsAdapter;
    /**
     * Stays null until initView runs with a found list view; onResume and onDestroy call it
     * directly, while the delayed refresh in setUserVisibleHint checks it first.
     */
    private MVCHelper<List<indent_bean>> mvcHelper = null;
    /**
     * initView sets its empty-view type to 5 and installs it through a static MVCHelper setter, so
     * the factory applies to helpers created afterwards anywhere.
     */
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    /**
     * Holds whichever of the three dialogs was shown last, so the click listeners can dismiss it
     * when cancel is pressed.
     */
    private AlertView alertView;
    /**
     * request is reassigned by every send method, so it always refers to the most recently queued
     * request.
     */
    private Request<String> sureRequest, request;
    /**
     * Set by every adapter callback before it acts; the send methods read the order id from it.
     */
    private indent_bean orderInfo;
    /**
     * Copy of orderInfo taken when a what-1 or what-2 request is sent, so the response updates or
     * opens the order that was sent even if another row is tapped meanwhile.
     */
    private indent_bean sureOrder;
    private static final String TAG = "6161";

    public static AllGoodsFragment getInstance() {
        if (instance == null) {
            instance = new AllGoodsFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        self = inflater.inflate(R.layout.layout_indent_item, null);
        if (self.getParent() != null) {
            ((ViewGroup)self.getParent()).removeView(self);
        } else {
            // initView builds the helper only when this list view is found.
            pullToRefreshListView = self.findViewById(R.id.pfl_indent_list);
            initView();

        }
        return self;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so status changes made on the detail, review or pay screens
        // appear when the user comes back.
        mvcHelper.refresh();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Serves both the receipt dialog and the returned-goods dialog, since both pass this
        // fragment as listener; any button other than cancel sends the what-1 request for
        // orderInfo.
        if(AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            visitSureInterface();
        }
    }

    private void ask(){
        // Because setCancelable(false) is set, the dialog can only be left through its buttons,
        // which both arrive at onItemClick above.
        alertView = new AlertView("提示", "是否确认收货？", "取消",
                new String[]{"确定"},
                null, getContext(), AlertView.Style.Alert, this)
                .setCancelable(false)
                .setOnDismissListener(null);
        alertView.show();
    }
    private void ask1(){
        // Same flow as ask with different text; confirming either dialog sends the same what-1
        // request.
        alertView = new AlertView("提示", "是否确认收到退回的货物或退款？", "取消",
                new String[]{"确定"},
                null, getContext(), AlertView.Style.Alert, this)
                .setCancelable(false)
                .setOnDismissListener(null);
        alertView.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // The refresh waits 500 ms and runs only if the helper exists and the view is still
            // created, because this hint can arrive before onCreateView or after the view is
            // destroyed.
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

    private void initView() {
        // Type 5 and the factory are set before the helper is built, so the new helper picks up
        // this factory.
        myLoadViewFactory.setShowEmptyType(5);
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        if(pullToRefreshListView != null) {
            // The helper asks the data source for the order list and passes it to the adapter,
            // whose getItem the callbacks below use to find the tapped order.
            mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListView);
            mvcHelper.setDataSource(new AllGoodsDataSource(getContext()));
            allGoodsAdapter = new AllGoodsAdapter(getContext());
            mvcHelper.setAdapter(allGoodsAdapter);
            allGoodsAdapter.setListItemClickListener(new AllGoodsAdapter.ListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    orderInfo = (indent_bean)allGoodsAdapter.getItem(position);
                    Log.i(TAG, position + orderInfo.getStatus());
                }

                @Override
                public void onSureItemClick(int position) {
                    orderInfo = (indent_bean)allGoodsAdapter.getItem(position);
                    ask();

                }
                @Override
                public void onPayItemClick(int position) {
                    orderInfo = (indent_bean)allGoodsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(), indentxiangqingActivity.class);
                    // Sends the what-0 request for the tapped order; a success reply reloads the
                    // whole list.
                    init_indent_cancel();

                }
                @Override
                public void onhandleItemClick(int position){
                    orderInfo = (indent_bean)allGoodsAdapter.getItem(position);
                    ask1();
                }
                @Override
                public void onAffirmshopItemClick(int position){
                    orderInfo = (indent_bean)allGoodsAdapter.getItem(position);
                    // Unlike ask and ask1, this dialog has its own listener, so confirming sends
                    // the what-2 request instead of what-1.
                    ask_aff();
                }

                @Override
                public void onItemClick(int position) {
                    orderInfo = (indent_bean)allGoodsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(), indentxiangqingActivity.class);
                    // The detail screen gets the id under "order_id", while the review screen
                    // below gets it under "orderId".
                    intent.putExtra("order_id", orderInfo.getId());
                    startActivity(intent);
                }
                @Override
                public void onPingjia(int position){
                    orderInfo = (indent_bean)allGoodsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(),pinglunActivity.class);
                    intent.putExtra("orderId",orderInfo.getId());
                    startActivity(intent);
                }
                @Override
                public void onPayGoItemClick(int position){
                    orderInfo = (indent_bean)allGoodsAdapter.getItem(position);
                    Intent payIntent = new Intent(getContext(), payActivity.class);
                    // The pay screen gets the order total as "qian", the id as "orderIds" and the
                    // fixed type "indent2".
                    payIntent.putExtra("qian",orderInfo.getTotalAmount());
                    payIntent.putExtra("orderIds",orderInfo.getId());
                    payIntent.putExtra("pay_type","indent2");
                    startActivity(payIntent);
                }
            });
            // First load; onResume refreshes again when the fragment resumes.
            mvcHelper.refresh();
        }
    }
    private void ask_aff(){
        alertView = new AlertView("提示", "您是否已收到货？", "取消",
                new String[]{"确定"},
                null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if(AlertView.CANCELPOSITION == position) {
                    alertView.dismiss();
                } else {
                    init_indent_affirms();
                }
            }
        })
                .setCancelable(false)
                .setOnDismissListener(null);
        alertView.show();
    }
    private void init_indent_affirms(){
        //确认收货//
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/confirmReceive",
                RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> hashMap = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            // sureOrder is set before the request is queued, so case 2 of httpListener opens the
            // review screen for this order.
            hashMap.put("orderId", orderInfo.getId().toString());
            sureOrder = orderInfo;
            hashMap.put("nonce", random());
            // The sign is computed over a map that already holds orderId and nonce and is added
            // last, so it is not part of its own input.
            hashMap.put("sign", MD5signeasy.Sort(hashMap));
            // DataUtil moves the map into the request, then CallServer queues it with what 2,
            // which routes the reply to case 2 of httpListener.
            DataUtil.requestDateContrl(hashMap, request);
            CallServer.getRequestInstance().add(getContext(), 2, request, httpListener, true,
                    false);
        }
    }
    /**
     * Returns a decimal string from 0 to 999999 without zero padding, e.g. "48213", used as the
     * per-request nonce.
     */
    public String random() {
        Random random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));
    }
    private void init_indent_cancel() {
        //取消订单//
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/cancel",
                RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> hashMap = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            // No sureOrder copy is made here, because on success the whole list is reloaded
            // instead of one row being changed.
            hashMap.put("orderId", orderInfo.getId());
            hashMap.put("nonce", random());
            hashMap.put("sign", MD5signeasy.Sort(hashMap));
            DataUtil.requestDateContrl(hashMap, request);
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true,
                    false);
        }
    }

    private void visitSureInterface() {
        //确认收货//
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/send",
                RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> hashMap = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            hashMap.put("orderId", orderInfo.getId().toString());
            // Case 1 later sets this copy's status to "4" in place and redraws without a reload.
            sureOrder = orderInfo;
            hashMap.put("nonce", random());
            hashMap.put("sign", MD5signeasy.Sort(hashMap));
            DataUtil.requestDateContrl(hashMap, request);
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true,
                    false);
        }
    }

    /**
     * http回调接口
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {

            // Only a 200 reply to a non-HEAD request is handled; other codes, and every onFailed
            // call, show nothing.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD !=
                    response.request().getRequestMethod()) {
                JSONObject object = null;
                try {
                    // A body that is not JSON leaves object null, and each case then shows the
                    // fallback toast "操作失败".
                    object = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0://取消订单
                        try {
                            // The server signals success with code "0"; any other code shows its
                            // message field as a toast.
                            if(object != null && object.getString("code").equals("0")) {
                                // 取消订单成功
                                mvcHelper.refresh();
                            } else {
                                MyToast.show(getContext(),object != null ? object.getString("message") : "操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1://确认收货
                        try {
                            if(object != null && object.getString("code").equals("0")) {
                                // Changes the bean the adapter already holds, so
                                // notifyDataSetChanged alone redraws the row with status "4".
                                sureOrder.setStatus("4");
                                allGoodsAdapter.notifyDataSetChanged();
                            } else {
                                MyToast.show(getContext(),object != null ? object.getString("message") : "操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2://确认收货
                        try {
                            if(object != null && object.getString("code").equals("0")) {
                                // 确认收货成功，跳转评价
                                Log.i(TAG, "onSucceed: 确认收货");
                                // After a successful confirmation, opens the review screen with
                                // the same "orderId" key that onPingjia uses.
                                Intent intent = new Intent(getContext(),pinglunActivity.class);
                                intent.putExtra("orderId",sureOrder.getId());
                                startActivity(intent);
                            } else {
                                MyToast.show(getContext(),object != null ? object.getString("message") : "操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int
                responseCode, long networkMillis) {

        }
    };
    /**
     * 根据返回结果更新对应订单的状态
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Activity activity = getActivity();
        // Only a result with RESULT_OK, request code 1314 and data is applied; the adapter gets
        // the status and position strings that the finishing screen put into the intent.
        if(resultCode== activity.RESULT_OK && requestCode== 1314 && data != null){
            String  orderStatus = data.getStringExtra("orderStatus");
            String position = data.getStringExtra("position");
            allGoodsAdapter.updateCourseInfo(orderStatus,position);
            allGoodsAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the last request stored in request, then releases the helper.
        if(request != null) {
            request.cancel();
        }
        mvcHelper.destory();
        // Clears the cached instance only while it still refers to this fragment, so the next
        // getInstance call builds a new one.
        if (instance == this) {
            instance = null;
        }
    }
}
