/*
 * Fetches the orders of the saved account with status 1 from getOrders, asking for ten per page,
 * and hands them to a paging list controller through IAsyncDataSource. refresh (page 1) and
 * loadMore (mPage + 1) both run loadHomeGroup. It adds the account header and a signed nonce,
 * queues the POST on CallServer, and reports back through sendData or sendError. Each successful
 * page also records an order id in shared preferences and updates mPage and getCount, which the
 * next loadMore and hasMore read.
 */
package com.example.administrator.wangjie.indent.data;

import android.content.Context;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.indent_bean.indent_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.nohttp.MyRequestHandle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONObject;

public class PayGoodsDataSource  implements IAsyncDataSource<List<indent_bean>> {
    private static final String TAG = "6161";
    private Request<String> request;
    private Context mContext;
    /**
     * Updated only when a response is parsed successfully; a refresh does not reset it until its
     * own request succeeds.
     */
    private int  mPage = 0;//加载第几页
    private final int pageItemCount = 10;
    /**
     * Order count of the last successful page, read by hasMore.
     */
    private int getCount = 0;//获取到json的条数


    public PayGoodsDataSource(Context context) {
        mContext = context;
    }

    //主動刷新。
    @Override
    public RequestHandle refresh(ResponseSender<List<indent_bean>> responseSender) throws Exception {
        return loadHomeGroup(responseSender, 1);
    }
    //加载更老的数据
    @Override
    public RequestHandle loadMore(ResponseSender<List<indent_bean>> responseSender) throws Exception {
        return loadHomeGroup(responseSender, mPage + 1);
    }
    //判断是否还有更多数据
    @Override
    public boolean hasMore() {
        // With pageSize 10, a page of 10 means more may follow. A page of 9 or fewer, or no load
        // yet, returns false.
        return getCount >= pageItemCount;
    }

    //随机数
    public String random(){
        int max=1000000;
        int min=0;
        SecureRandom random = new SecureRandom();

        // The result is in the range 0 to 999999, because the modulo by 1000001 never alters it.
        return String.valueOf(random.nextInt(max)%(max-min+1));
    }

    private RequestHandle loadHomeGroup(final ResponseSender<List<indent_bean>> sender, final int page) throws Exception {
        request = NoHttp.createStringRequest("https://api.store.example/sunday/mobile/order/getOrders", RequestMethod.POST);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String,String> SignMap=new HashMap<>();
        if (request != null){
            // The ACCOUNTID preference is read again on every request, so a change of stored
            // account applies to the next load.
            request.addHeader("accountId", ""+(String) SharedPreferencesUtil.get(mContext,"ACCOUNTID",""));
            request.add("status", 1+"");
            request.add("pageSize", pageItemCount);
            request.add("pageNumber", page);
            //产生nonce
            SignMap.put("nonce", random());
            //md5加密Sign
            SignMap.put("sign", MD5signeasy.Sort(SignMap));
            // SignMap already holds the nonce when Sort runs, so the sign is derived from the
            // nonce only.
            DataUtil.requestDateContrl(SignMap,request);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (response.getHeaders().getResponseCode() == 200) {// 判断响应码是否是200。
                        if (RequestMethod.HEAD != response.request().getRequestMethod()) {// 不是head请求
                            if (what == 0) {// 这里的what就是请求时的what
                                try {
                                    JSONObject jsonObject = new JSONObject(response.get());
                                    // A code other than "0" is an error; the message is both
                                    // toasted and passed on in the Exception.
                                    if (jsonObject.getString("code").equals("0")) {

                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<indent_bean>>() {
                                        }.getType();
                                        // If result is missing, Gson gets an empty string and
                                        // returns null, so orders.size() throws into the catch.
                                        final ArrayList<indent_bean> orders =gson.fromJson(jsonObject.optString("result"), type);

                                        // All orders share one DINGDANID key, so only the last id
                                        // survives; with no orders the stored value is untouched.
                                        for(int i=0;i<orders.size();i++) {
                                            //存下订单ID，供其他订单状态改变用
                                            SharedPreferencesUtil.put(mContext,"DINGDANID",orders.get(i).getId());
                                        }
                                        mPage = page;
                                        getCount=orders.size();
                                        sender.sendData(orders);

                                    } else {
                                        // If message is missing, this getString throws, and the
                                        // catch sends a plain Exception instead.
                                        MyToast.show(mContext, jsonObject.getString("message"));
                                        sender.sendError(new Exception(jsonObject.getString("message")));
                                    }

                                } catch (Exception e) {
                                    sender.sendError(new Exception());
                                }
                            }

                        }
                    } else {// 如果服务器异常。
                        // Non-200 replies become an Exception with no message.
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    sender.sendError(exception);
                }
            }, true, false);
        }
        return new MyRequestHandle(request);
    }

}
