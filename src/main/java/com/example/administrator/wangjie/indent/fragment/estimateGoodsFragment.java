/*
 * Shows a pull-to-refresh list of orders loaded by estimateGoodsDataSource through an MVCHelper
 * bound to a RefundGoodsAdapter. Each adapter row callback stores the tapped order in orderInfo
 * and may open the order detail or comment screen. The detail screen is started for result with
 * request code 1314, and the status and position it returns are pushed back into the adapter. A
 * signed POST to order/send carries the held order's id, and a success reply marks that order's
 * status "4" and redraws the list. The list reloads on resume and 500 ms after the fragment
 * becomes visible, and onDestroy cancels the request, destroys the helper and clears the static
 * instance.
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
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.adapter.RefundGoodsAdapter;
import com.example.administrator.wangjie.indent.data.estimateGoodsDataSource;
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
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

//待评价
public class estimateGoodsFragment extends Fragment {
    private static final String TAG = "6161";
    private RefundGoodsAdapter RefundGoodsAdapter;
    /**
     * Row last tapped in the list; every item callback overwrites it, and visitSureInterface and
     * the success branch of httpListener both act on whichever order this holds at that moment.
     */
    private indent_bean orderInfo;
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Shared object handed out by getInstance; onDestroy clears it only when it still points at
     * the fragment being destroyed.
     */
    private static estimateGoodsFragment instance;
    private View self;
    private AlertView alertView;
    /**
     * Stays null until initView builds the pull-to-refresh helper.
     */
    private MVCHelper<List<indent_bean>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    /**
     * Kept in a field so onDestroy can cancel a send that is still in flight.
     */
    private Request<String> request;
    private Request<String> sureRequest;

    /**
     * Creates the fragment on the first call and returns that same object on later calls until
     * onDestroy resets the field.
     */
    public static estimateGoodsFragment getInstance() {
        if (instance == null) {
            instance = new estimateGoodsFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the view after this method
        // returns.
        self = inflater.inflate(R.layout.layout_indent_item, null);
        // If the view already has a parent, it is detached and returned without running the list
        // setup.
        if (self.getParent() != null) {
            ((ViewGroup) self.getParent()).removeView(self);
            return self;
        }
        pullToRefreshListView = (PullToRefreshListView) self.findViewById(R.id.pfl_indent_list);

        // Runs after the list view is looked up, because initView returns early when
        // pullToRefreshListView is null.
        initView();
        return self;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so status changes made on other screens show up
        // here.
        mvcHelper.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The 500 ms delay and the null checks cover a visibility hint that arrives before the
            // view exists or after it has been torn down.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mvcHelper != null && getView() != null) {
                        mvcHelper.refresh();
                    }
                }
            }, 500);
        }
    }

    private void initView(){
        myLoadViewFactory.setShowEmptyType(5);
        mvcHelper.setLoadViewFractory(myLoadViewFactory);
        if (pullToRefreshListView == null)
            return;
        // 设置加载数据来源
        mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListView);
        mvcHelper.setDataSource(new estimateGoodsDataSource(getContext()));
        // 设置适配器
        RefundGoodsAdapter = new RefundGoodsAdapter(getContext());
        mvcHelper.setAdapter(RefundGoodsAdapter);
        // Each callback reads its row with getItem(position) and stores it in orderInfo before
        // doing anything else.
        RefundGoodsAdapter.setListItemClickListener(new RefundGoodsAdapter.ListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
                // Joins the int and the String directly, so position 2 with status "3" logs "23".
                Log.i(TAG, position + orderInfo.getStatus());
            }

            @Override
            public void onSureItemClick(int position) {
                // Records the tapped order only; this callback starts no request.
                orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
            }

            @Override
            public void onPayItemClick(int position) {
                orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
                Intent intent = new Intent(getContext(),indentxiangqingActivity.class);
                intent.putExtra("order_id",orderInfo.getId());
                intent.putExtra("orderStatus",orderInfo.getStatus());
                // Sent as a String because onActivityResult reads it back with getStringExtra and
                // passes it on unchanged.
                intent.putExtra("position",position+"");
                // Request code 1314 is matched in onActivityResult to apply the returned status.
                startActivityForResult(intent,1314);
            }

            @Override
            public void onItemClick(int position) {
                orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
                Intent intent = new Intent(getContext(),indentxiangqingActivity.class);
                intent.putExtra("order_id",orderInfo.getId());
                startActivity(intent);
            }

            @Override
            public void onPingjia(int position) {
                orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
                Intent intent = new Intent(getContext(),pinglunActivity.class);
                // Uses the key "orderId", while the detail screen is given "order_id".
                intent.putExtra("orderId",orderInfo.getId());
                startActivity(intent);
            }
        });
        mvcHelper.refresh();
    }

    /**
     *
     * @Description: 生成随机字符串
     */

    public String random() {

        // Nonce is a decimal number from 0 to 999999 with no padding, so a draw of 42 gives "42".
        SecureRandom rand = new SecureRandom();

        return String.valueOf(rand.nextInt(1000000));

    }

    private void visitSureInterface() {
        request = NoHttp.createStringRequest("https://orders.example/sunday/mobile/order/send", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {

            // Account id comes from shared preferences and is an empty string when nothing is
            // stored.
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            map.put("orderId", orderInfo.getId().toString());
            map.put("nonce", random());
            // The sign is computed after orderId and nonce are put, and before it is added itself,
            // so it covers exactly those two entries.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // Tag 1 is the value httpListener checks before it applies the result.
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true, false);
        }
    }


    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only HTTP 200 is handled; other codes and onFailed leave the list unchanged.
            if (response.getHeaders().getResponseCode() == 200) {
                // 200判断请求成功
                if (RequestMethod.HEAD == response.request().getRequestMethod()) {

                } else {
                    JSONObject jsonObject = null;
                    try {
                        // A body that is not JSON leaves jsonObject null, so the success branch is
                        // skipped.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (what == 1) {
                        try {

                            // A "code" of "0" is treated as success.
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                // Changes the held bean in place, and the adapter redraws from
                                // that same object.
                                orderInfo.setStatus("4");
                                RefundGoodsAdapter.notifyDataSetChanged();

                            } else {
                                // Any other code shows the server's "message" text as a toast.
                                MyToast.show(getContext(), jsonObject.getString("message"));
                            }
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                    }

                }
            } else {

            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null){
            switch (requestCode){
                // Only results from the detail screen opened in onPayItemClick are applied.
                case 1314:
                    String orderStatus = data.getStringExtra("orderStatus");
                    String position = data.getStringExtra("position");
                    // Passes the status and the position String exactly as the detail screen
                    // returned them.
                    RefundGoodsAdapter.updateCourseInfo(orderStatus,position);
                    RefundGoodsAdapter.notifyDataSetChanged();
                    break;
            }
        }
        // The superclass is still called for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
        mvcHelper.destory();
        // The identity check keeps a newer instance from being dropped when an older fragment is
        // destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
