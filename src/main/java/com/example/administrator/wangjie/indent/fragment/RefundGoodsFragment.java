/*
 * Shows a pull-to-refresh list of orders loaded by RefundGoodsDataSource and sends each row action
 * to the order details or review screen. It can also post a signed request that marks an order as
 * shipped. getInstance hands out one shared instance. onCreateView inflates the layout and calls
 * initView, which wires the MVCHelper, adapter and row listeners and starts the first load.
 * orderInfo holds the order of the last clicked row, and both the send request and its success
 * handler act on it. The list reloads on resume and 500 ms after the page becomes visible, and
 * onActivityResult patches one row with the status returned by the details screen.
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
import com.example.administrator.wangjie.indent.data.RefundGoodsDataSource;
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

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundGoodsFragment extends Fragment {

    /**
     * Shared instance returned by getInstance; onDestroy clears it only while it still points at
     * this object, so the next call builds a new fragment.
     */
    private static RefundGoodsFragment instance=null;

    private View self;

    private static final String TAG = "6161";

    // 加载等状态
    private MVCHelper<List<indent_bean>> mvcHelper=null;

    /**
     * Load-state view factory; initView sets its empty type to 5 before handing it to MVCHelper's
     * static setter.
     */
    private MyLoadViewFactory myLoadViewFactory=new MyLoadViewFactory();

    private AlertView alertView;

    /**
     * Order of the most recently clicked row. Every listener callback overwrites it, and both
     * visitSureInterface and the success handler read it, so a click between sending and the
     * response changes which order gets status "4".
     */
    private indent_bean orderInfo;

    private PullToRefreshListView pullToRefreshListView;

    private RefundGoodsAdapter RefundGoodsAdapter;

    /**
     * Creates the instance on the first call and returns that same object afterwards, until
     * onDestroy resets it.
     */
    public static RefundGoodsFragment getInstance(){
        if(instance==null){
            instance=new RefundGoodsFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // Inflated with a null parent, so the view is not attached here and is added to the
        // container by the fragment framework.
        self = inflater.inflate(R.layout.layout_indent_item, null);

        // A view that already has a parent is detached and returned without running initView.
        if (self.getParent() != null) {
            ((ViewGroup) self.getParent()).removeView(self);
            return self;
        }

        pullToRefreshListView = (PullToRefreshListView) self.findViewById(R.id.pfl_indent_list);

        // onResume calls mvcHelper.refresh() directly, so initView must have created the helper,
        // which needs the list view to be found.
        initView();
        return self;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新数据
        mvcHelper.refresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists, hence the 500 ms delay and the
        // check for both mvcHelper and getView().
        if (isVisibleToUser) {
            // 执行加载数据或者其他操作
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

    /**
     * 初始化View
     */

    private void initView() {

        myLoadViewFactory.setShowEmptyType(5);

        MVCHelper.setLoadViewFractory(myLoadViewFactory);


        if( pullToRefreshListView!= null){
            // The helper binds the data source and adapter to the list; the refresh at the end of
            // this block performs the first load.
            mvcHelper=new MVCPullrefshHelper<>(pullToRefreshListView);
            mvcHelper.setDataSource(new RefundGoodsDataSource(getContext()));
            RefundGoodsAdapter =new RefundGoodsAdapter(getContext());
            mvcHelper.setAdapter(RefundGoodsAdapter);
            RefundGoodsAdapter.setListItemClickListener(new RefundGoodsAdapter.ListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    // A plain row click only records the order and logs the position joined with
                    // its status.
                    orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
                    Log.i(TAG, position+orderInfo.getStatus());
                }

                @Override
                public void onSureItemClick(int position) {
                    orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);

                }

                @Override
                public void onPayItemClick(int position) {
                    // Opens details for a result under request code 1314. The position is passed
                    // as a string so the details screen can hand it back for
                    // adapter.updateCourseInfo.
                    orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(),indentxiangqingActivity.class);
                    Log.i(TAG, "61616161"+"订单ID"+ (String) SharedPreferencesUtil.get(getContext(),"DINGDANID",""));
                    intent.putExtra("order_id", orderInfo.getId());
                    intent.putExtra("orderStatus", orderInfo.getStatus());
                    intent.putExtra("position", position+"");
                    startActivityForResult(intent,1314);
                }

                @Override
                public void onItemClick(int position) {
                    // Opens the details screen without waiting for a result, so nothing in the
                    // list is updated afterwards.
                    orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(),indentxiangqingActivity.class);
                    intent.putExtra("order_id", orderInfo.getId());
                    startActivity(intent);
                }

                @Override
                public void onPingjia(int position) {
                    // The review screen receives the order id under the key "orderId", unlike the
                    // "order_id" key used for details.
                    orderInfo = (indent_bean) RefundGoodsAdapter.getItem(position);
                    Intent intent = new Intent(getContext(),pinglunActivity.class);
                    intent.putExtra("orderId",orderInfo.getId());
                    startActivity(intent);
                }
            });

            mvcHelper.refresh();

        }

    }

    /**
     * Nonce for the signed request: a decimal string of a value from 0 to 999999, such as "48213",
     * with no zero padding, so its length varies.
     */
    public String random() {

        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));
    }




    ///////////////////////////////确认发货///////////////////////////////////////////////////////////////////////


    private Request<String> request;//确认发货
    private Request<String> sureRequest;//确认发货

    /**
     * Builds a network-only POST for orderInfo, carrying the accountId header read from
     * preferences, or an empty string if none is stored.
     */
    private void visitSureInterface(){

        //创建请求
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/send", RequestMethod.POST);
        //设置缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);//只使用请求网络
        Map<String,String> map = new HashMap();

        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            // orderId and nonce must be in the map before the sign is computed, because
            // MD5signeasy.Sort signs the map's current contents.
            map.put("orderId", orderInfo.getId().toString());
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            // DataUtil attaches the signed map to the request. The what value 1 used when queueing
            // routes the response to case 1 in httpListener.
            DataUtil.requestDateContrl(map,request);
            //加入请求序列
            CallServer.getRequestInstance().add(getContext(), 1, request, httpListener, true, false);
        }




    }

    /**
     * Parses only responses with HTTP 200 from non-HEAD requests. A body that is not JSON leaves
     * jsonObject null.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {

            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 1:
                            try {
                                // Code "0" means success: the order object is changed in place to
                                // status "4" and the adapter is told to redraw, with no reload.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    orderInfo.setStatus("4");
                                    RefundGoodsAdapter.notifyDataSetChanged();

                                }else{
                                    // If the body was not JSON, this line throws, the catch below
                                    // swallows it, and no toast is shown.
                                    MyToast.show(getContext(),jsonObject.getString("message"));
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;


                    }
                }
            }


        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //activity返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // 需要1314请求码 和 -1结果码
        if (resultCode == activity.RESULT_OK && requestCode == 1314 && data != null) {
            String orderStatus = data.getStringExtra("orderStatus");
            String position = data.getStringExtra("position");
            RefundGoodsAdapter.updateCourseInfo(orderStatus, position);
            RefundGoodsAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //销毁时取消请求
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only if it is this fragment, so a newer instance is not
        // dropped.
        if (instance == this) {
            instance = null;
        }
        if (request != null) {
            request.cancel();
        }
        // mvcHelper is dereferenced directly here, so initView must have created it.
        mvcHelper.destory();
    }
}
