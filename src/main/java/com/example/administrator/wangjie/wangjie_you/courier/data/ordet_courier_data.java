/*
 * Loads a paged list of zhuizong_ui_bean items for a list controller that calls refresh, loadMore
 * and hasMore. Both paging calls go through loadHomeGroup, which posts type 2 with page size 10
 * and the requested page number but no statuses, adds a nonce and signature, and queues it through
 * CallServer. The success callback parses the JSON body and hands the items to the sender. It is
 * the only place that updates mPage and getCount, which hasMore and the next loadMore depend on.
 * Other outcomes reach the sender as errors.
 */
package com.example.administrator.wangjie.wangjie_you.courier.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.nohttp.MyRequestHandle;
import com.example.administrator.wangjie.wangjie_you.addresser.bean.zhuizong_ui_bean;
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
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递员订单
 */
public class ordet_courier_data implements IAsyncDataSource<List<zhuizong_ui_bean>> {

    private Context mContext;
    private SharedPreferences recordPreferences;
    SimpleDateFormat dateFormat = new SimpleDateFormat();
    Date date = new Date();
    /**
     * 第一页是1 开始
     */
    private int mPage = 0;
    /**
     * 一页10个
     */
    private final int pageItemCount=10;
    /**
     * Size of the last successfully loaded page; hasMore reads it and it is 0 before any page
     * arrives.
     */
    private int getCount = 0;
    private static final String TAG = "6161";
    private List<zhuizong_ui_bean> list_shop_data = new ArrayList<>();
    /**
     * Overwritten by every loadHomeGroup call with the newly built request.
     */
    private Request<String> request;
    private String activityType = "";
    private String sortType = "";

    public ordet_courier_data(Context context) {
        mContext = context;
        this.activityType = activityType;
        this.sortType = sortType;
        recordPreferences = mContext.getSharedPreferences("shangjia", Context.MODE_PRIVATE);
    }

    public void setData(String value, String sort) {
        this.activityType = value;
        this.sortType = sort;
    }


    @Override
    public RequestHandle refresh(ResponseSender<List<zhuizong_ui_bean>> sender) throws Exception {
        // Always page 1; mPage is set to 1 only when that response succeeds.
        return loadHomeGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<zhuizong_ui_bean>> sender) throws Exception {
        // Next page after the last successful one, e.g. mPage 3 gives page 4; since mPage starts
        // at 0, a loadMore before any refresh asks for page 1, and after a failure it asks for the
        // same page again.
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // More pages are assumed only after a full page: 10 items gives true, 4 gives false, and
        // with no successful load yet getCount 0 gives false.
        return getCount >= pageItemCount;
    }

    //生成0-1000000包含0但不包含1000000的随机数
    public String random(){
       // Each call builds a new SecureRandom; the value is printed without leading zeros, e.g. 7
       // becomes "7".
       return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    private RequestHandle loadHomeGroup(final ResponseSender<List<zhuizong_ui_bean>> sender, final int page) throws Exception {
        request = NoHttp.createStringRequest("https://courier-api.example/sunday/mobile/express/select", RequestMethod.POST);
        // Skips the cache so each page comes from the network.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String,String> map = new HashMap<>();
        if (this.request != null) {
            request.addHeader("accountId", ""+(String) SharedPreferencesUtil.get(mContext, "WJYID", ""));
            // Type 2 is sent without any statuses parameters, unlike the other list sources
            // posting to the same endpoint.
            request.add("type", "2");
            // The same constant hasMore compares against, so a page shorter than 10 ends paging.
            request.add("pageSize", pageItemCount);
            request.add("pageNumber", page);
            //签名：随机数与MD5签名
            map.put("nonce",random());
            // The nonce must be in the map before Sort runs so the signature covers it.
            map.put("sign", MD5signeasy.Sort(map));
            // Called before queuing so whatever it applies from the nonce and sign map goes out
            // with this request.
            DataUtil.requestDateContrl(map,request);
            // The what value 0 given here is matched by the what == 0 check in onSucceed.
            CallServer.getRequestInstance().add(mContext, 0, this.request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(TAG, "onSucceed: "+response);
                    // Anything but HTTP 200 is reported as an error without a message.
                    if (response.getHeaders().getResponseCode() == 200) {
                        // HEAD responses or a what other than 0 reach neither sendData nor
                        // sendError.
                        if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                            if (what == 0) {
                                try {
                                    JSONObject object = new JSONObject(response.get());
                                    String code = object.getString("code");
                                    // Code "0" is success; other codes show the server message and
                                    // send it as an error.
                                    if (code.equals("0")) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<zhuizong_ui_bean>>() {
                                        }.getType();
                                        // A missing result makes optString return "", which Gson
                                        // turns into null, hence the fallback to an empty list
                                        // below.
                                        List<zhuizong_ui_bean> goods = gson.fromJson(object.optString("result"), type);
                                        if (goods == null) {
                                            goods = new ArrayList<>();
                                        }
                                        // Updated only after parsing succeeds and before sendData,
                                        // so hasMore and the next loadMore see this page.
                                        mPage = page;
                                        getCount = goods.size();
                                        sender.sendData(goods);
                                    }else {
                                        // getString throws JSONException when message is absent,
                                        // so that case skips the toast and the catch below sends
                                        // the JSONException instead.
                                        MyToast.show(mContext,object.getString("message"));
                                        sender.sendError(new Exception(object.optString("message")));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Covers malformed JSON, a missing code field and a missing
                                    // message field.
                                    sender.sendError(e);
                                }

                            }
                        }
                    } else {

                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                                     long networkMillis) {


                    // NoHttp's exception is passed on unchanged and the paging state stays as it
                    // was.
                    sender.sendError(exception);
                }
            }, true, false);
        }

        // Handed back immediately; the outcome arrives later through the listener.
        return new MyRequestHandle(request);
    }
}
