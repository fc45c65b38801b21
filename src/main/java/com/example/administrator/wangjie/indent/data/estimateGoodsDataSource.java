/*
 * Loads pages of orders, filtered by a fixed status value, into a shizhefei MVC list. refresh asks
 * for page 1 and loadMore asks for the page after the last one that loaded; both go through
 * loadHomeGroup. loadHomeGroup builds a signed NoHttp POST, queues it through CallServer and
 * answers the ResponseSender from the listener callback. The fields mPage and getCount are written
 * only when a response succeeds, and loadMore and hasMore read them, so hasMore only reflects a
 * load after that load has finished.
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
import java.util.Random;

import org.json.JSONObject;

/**
 * 待评价
 */

public class estimateGoodsDataSource implements IAsyncDataSource<List<indent_bean>> {
    private static final String TAG = "6161";
    /**
     * Last page number that loaded successfully; it starts at 0, so a loadMore before any refresh
     * asks for page 1.
     */
    private int mPage = 0;
    /**
     * Sent as pageSize and also used by hasMore as the threshold for a full page.
     */
    private final int pageItemCount = 10;
    private Context mContext;
    private Request<String> request;
    /**
     * Number of items in the most recent successful page; it stays 0 until a load succeeds.
     */
    private int getCount = 0;

    public estimateGoodsDataSource(Context context) {
        this.mContext = context;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<indent_bean>> responseSender) throws Exception {
        return loadHomeGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<indent_bean>> responseSender) throws Exception {
        // mPage moves forward only in the success callback, so after a failed loadMore the next
        // call asks for the same page again. Example: refresh sets mPage to 1, so the following
        // loadMore asks for page 2.
        return loadHomeGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // A full page means there may be more: 10 items gives true, while 7 or 0 items give false
        // and paging stops.
        if (getCount >= pageItemCount) {
            return true;
        } else if (getCount == 0) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * 生成随机字符串
     */
    public String random() {
        // Nonce for the signature: a decimal string from 0 to 999999 with no padding.
        int randNum = new Random().nextInt(1000000);
        return String.valueOf(randNum);
    }

    private RequestHandle loadHomeGroup(final ResponseSender<List<indent_bean>> responseSender, final int page) throws Exception {
        // Each call replaces the request field, so the returned handle refers only to the newest
        // request.
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/getOrders", RequestMethod.POST);
        // If the network request fails, NoHttp falls back to a cached response for this request.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(mContext, "ACCOUNTID", ""));
            // Status, page size and page number go straight onto the request and stay outside the
            // map that is signed.
            request.add("status", "4");
            request.add("pageSize", pageItemCount);
            request.add("pageNumber", page);
            map.put("nonce", random());
            // The sign is computed while the map holds only the nonce. It is then added to the
            // same map, which DataUtil.requestDateContrl receives together with the request.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what is 0 here, which matches the single case in the switch below.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (response.getHeaders().getResponseCode() == 200) {// 判断响应码是否是200。
                        if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                            try {
                                switch (what) {
                                    case 0:
                                        JSONObject jsonObject = new JSONObject(response.get());
                                        if (jsonObject.getString("code").equals("0")) {
                                            Gson gson = new Gson();
                                            // The TypeToken keeps the generic element type, so
                                            // Gson builds indent_bean objects rather than maps.
                                            Type listType = new TypeToken<ArrayList<indent_bean>>() {
                                            }.getType();
                                            List<indent_bean> list = gson.fromJson(jsonObject.optString("result"), listType);
                                            // Every order id is written to the same preference
                                            // key, so after the loop the key holds the id of the
                                            // last order in the page. An empty page leaves it
                                            // unchanged.
                                            for (int i = 0; i < list.size(); i++) {

                                                SharedPreferencesUtil.put(mContext, "DINGDANID", list.get(i).getId());
                                            }
                                            // Page and count are updated before sendData, so
                                            // hasMore and a later loadMore see this page once the
                                            // helper reacts.
                                            mPage = page;
                                            getCount = list.size();
                                            responseSender.sendData(list);

                                        } else {
                                            // A code other than "0" both shows the server message
                                            // and fails the load.
                                            MyToast.show(mContext,jsonObject.getString("message"));
                                            responseSender.sendError(new Exception(jsonObject.optString("message")));
                                        }
                                        break;
                                }
                            } catch (Exception e) {
                                // Any JSON or Gson error, including a missing code, is reported as
                                // an error with no message.
                                responseSender.sendError(new Exception());
                            }
                        }
                    }else{
                        responseSender.sendError(new Exception());

                    }

                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    responseSender.sendError(exception);
                }
            }, true, false);
        }
        return new MyRequestHandle(request);
    }

}
