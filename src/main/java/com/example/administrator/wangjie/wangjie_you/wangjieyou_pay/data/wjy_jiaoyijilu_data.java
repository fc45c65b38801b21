/*
 * Pages wallet transaction records from the server for a paging list framework. refresh asks for
 * page 1 and loadMore asks for the page after the last one loaded; both go through loadHomeGroup.
 * That method builds a signed POST carrying the stored account id, a type, a page size of 10 and
 * the page number, then queues it. On success it parses "result" into beans, records the page and
 * the result count, and hands the list to the sender; other outcomes go to sendError. mPage and
 * getCount change only after a successful parse, so a failed loadMore asks for the same page again
 * next time.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.data;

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
import com.example.administrator.wangjie.pay.bean.me_waller_list_bean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class wjy_jiaoyijilu_data implements IAsyncDataSource<List<me_waller_list_bean>> {

    private static final String TAG = "6161";
    private Context mContext;
    private int mPage = 0;
    private final int pageItemCount = 10;//每页显示多少条
    /**
     * Size of the last successful page. It starts at 0, so hasMore is false until a page has
     * loaded.
     */
    private int getCount = 0;//获取条目的个数
    private List<me_waller_list_bean> list_shop_data = new ArrayList<>();
    private String activityType = "";
    private String sortType = "";
    private SharedPreferences recordPreferences;
    private Request<String> request;

    public wjy_jiaoyijilu_data(Context mContext) {
        this.mContext = mContext;
        this.activityType = activityType;
        this.sortType = sortType;
    }

    public void setData(String activityType, String sortType) {
        this.activityType = activityType;
        this.sortType = sortType;
    }

    //刷新
    @Override
    public RequestHandle refresh(ResponseSender<List<me_waller_list_bean>> sender) throws Exception {
        return loadHomeGroup(sender, 1);
    }

    //上拉加载
    @Override
    public RequestHandle loadMore(ResponseSender<List<me_waller_list_bean>> sender) throws Exception {
        // Example: after page 3 has loaded, mPage is 3 and this call requests page 4.
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // A full page suggests there may be more. Seven results give false, and exactly 10 give
        // true, in which case the next load may return 0 records and then turn this false.
        return getCount >= pageItemCount;
    }

    //随机生成
    public String random(){
        // The nonce is a random decimal string from 0 to 999999 and is not guaranteed to differ
        // between calls.
        Random r = new Random();
        return String.valueOf(r.nextInt(1000000));//生成[0,1000000)整数
    }
    private RequestHandle loadHomeGroup(final ResponseSender<List<me_waller_list_bean>> sender, final int page) throws Exception {
        // Each call replaces the request field, and the handle returned at the end wraps this
        // newest request.
        request = NoHttp.createStringRequest("https://api.wallet-service.example/sunday/mobile/wallet/record/select", RequestMethod.POST);
        // 设置缓存模式。
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        //准备请求密钥
        Map<String, String> params = new HashMap<>();

        if (request != null) {
            // The account id comes from preferences under "WJYID"; concatenating with "" turns the
            // stored value into a header string.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(mContext, "WJYID", ""));
            request.add("type", "999");
            request.add("pageSize", pageItemCount);
            request.add("pageNumber", page);

            //请求密钥
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);

            // what 0 tags this request and matches case 0 below. A reply tagged with any other
            // value would reach neither sendData nor sendError.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(TAG, "onSucceed: " + response);
                    // Any status other than 200 is reported as an error with no message.
                    if (response.getHeaders().getResponseCode() == 200) {
                        if (RequestMethod.HEAD != response.request().getRequestMethod()) { // 不是HEAD请求，HEAD请求没有Body。
                            switch (what) {
                                case 0:
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.get());
                                        // code "0" means success. If "code" or "message" is
                                        // missing, getString throws, and the catch below turns
                                        // that into an error.
                                        if (jsonObject.getString("code").equals("0")) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<ArrayList<me_waller_list_bean>>() {
                                            }.getType();
                                            // optString yields an empty string when "result" is
                                            // missing. Gson then gives null, which becomes an
                                            // empty list, so getCount becomes 0 and hasMore turns
                                            // false.
                                            List<me_waller_list_bean> list = gson.fromJson(jsonObject.optString("result"), type);
                                            if (list == null) {
                                                list = new ArrayList<>();
                                            }
                                            // The page and count are set before sendData, so
                                            // hasMore already reflects this page when the
                                            // framework checks it.
                                            mPage = page;
                                            getCount = list.size();
                                            sender.sendData(list);
                                        } else {
                                            MyToast.show(mContext, jsonObject.getString("message"));
                                            sender.sendError(new Exception(jsonObject.optString("message")));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        sender.sendError(e);
                                    }
                                    break;
                            }
                        }

                    } else {
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    sender.sendError(exception);
                }
            }, true, false);

        }
        // The handle lets the framework cancel the queued request.
        return new MyRequestHandle(request);
    }

}
