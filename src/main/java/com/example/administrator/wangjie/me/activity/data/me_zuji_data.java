/*
 * Supplies paged lists of me_zuji_bean to an IAsyncDataSource consumer, following the same flow as
 * me_pingjia_data but against a different POST endpoint. refresh starts from page 1 and loadMore
 * continues from mPage + 1, both through loadHomeGroup. loadHomeGroup sends the account id header,
 * page size and number, and a nonce with its sign. The reply is parsed in the listener and either
 * the decoded list or an error goes to the ResponseSender. Because mPage and getCount are written
 * only after a good reply, a failed request leaves paging where it was.
 */
package com.example.administrator.wangjie.me.activity.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.bean.me_zuji_bean;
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class me_zuji_data implements IAsyncDataSource<List<me_zuji_bean>> {
    private static final String TAG = "6161";
    private Request<String> request;
    /**
     * Last page that loaded successfully. It starts at 0 and is written only in the success
     * branch, so retrying loadMore after an error requests the same page.
     */
    private int mPage = 0;
    /**
     * Page size sent to the server. hasMore also compares getCount against it.
     */
    private final int pageItemCount = 10;
    /**
     * Item count of the latest page received. It starts at 0, so hasMore is false until a load
     * succeeds.
     */
    private int getCount = 0;
    private List<me_zuji_bean> list_shop_data = new ArrayList<me_zuji_bean>();

    private Context mContext;
    public me_zuji_data(Context context) {
        this.mContext = context;
    }
    private SharedPreferences recordPreferences;

    private String activityType = "";
    private String sortType = "";

    //初始化 网络请求参数
    public void setData(String activityType, String sortType) {
        this.activityType = activityType;
        this.sortType = sortType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<me_zuji_bean>> responseSender) throws Exception {
        // Refresh always asks for page 1; earlier paging state is replaced only when this reply
        // succeeds.
        return loadHomeGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<me_zuji_bean>> responseSender) throws Exception {
        // Example: with mPage at 3 this asks for page 4.
        return loadHomeGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // True only for a full page: 10 returned items keeps paging open and 4 closes it. A final
        // page of exactly 10 costs one extra load, which returns 0 items.
        return getCount >= pageItemCount;
    }
    //随机数
    public String random() {
        // Nonce text between 0 and 999999, written without leading zeros.
        Random r = new SecureRandom();
        return String.valueOf(r.nextInt(1000000));
    }
    private RequestHandle loadHomeGroup(final ResponseSender<List<me_zuji_bean>> responseSender, final int page) throws Exception {
        // The request field is overwritten on every call, so it always holds the latest request.
        request = NoHttp.createStringRequest("https://admin.mall.example/sunday/mobile/footprint/select", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap();
        if (request != null) {
            request.addHeader("accountId",""+ SharedPreferencesUtil.get(mContext, "ACCOUNTID", ""));
            //请求参数
            request.add("pageSize", pageItemCount);
            request.add("pageNumber", page);
            map.put("nonce", random());
            // Sort is evaluated before sign enters map, so the sign covers only the nonce.
            map.put("sign", MD5signeasy.Sort(map));
            // The map with nonce and sign is passed on together with the request to
            // DataUtil.requestDateContrl.
            DataUtil.requestDateContrl(map, request);
            // The 0 given as what here is what case 0 in onSucceed matches.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(TAG, "onSucceed: " + response);
                    // Replies with any status other than 200 are not parsed and fall through to
                    // the else branch.
                    if (response.getHeaders().getResponseCode() == 200) {//请求成功
                        if (RequestMethod.HEAD == response.request().getRequestMethod())// 请求方法为HEAD时，没有body。
                            return;
                        switch (what) {//根据以后请求数传给不同的处理类型
                            case 0: {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.get());
                                    // A numeric or string code of 0 both pass, because getString
                                    // converts numbers to text. A missing code raises
                                    // JSONException, caught below.
                                    if (jsonObject.getString("code").equals("0")) {
                                        //解析接口数据
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<ArrayList<me_zuji_bean>>() {
                                        }.getType();
                                        // An absent result becomes an empty string through
                                        // optString, which Gson maps to null; the next check
                                        // replaces that with an empty list.
                                        List<me_zuji_bean> bean = gson.fromJson(jsonObject.optString("result"), listType);
                                        if (bean == null) {
                                            bean = new ArrayList<me_zuji_bean>();
                                        }
                                        // State is updated only after a parse that succeeded, so
                                        // an empty list sets getCount to 0 and hasMore to false.
                                        mPage = page;
                                        getCount = bean.size();
                                        responseSender.sendData(bean);
                                    } else {
                                        // If message is missing, getString throws here first, so
                                        // the optString in the next line is not reached and the
                                        // catch sends the JSONException.
                                        MyToast.show(mContext, jsonObject.getString("message"));
                                        responseSender.sendError(new Exception(jsonObject.optString("message")));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    responseSender.sendError(e);
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    } else {//请求失败
                        // Replies with a status other than 200 produce an Exception carrying no
                        // message.
                        responseSender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // Network-level failures hand the library's exception to the consumer as is.
                    responseSender.sendError(exception);
                }
            }, true, false);
        }
        // Wraps the request queued above, so the caller holds a handle to that request.
        return new MyRequestHandle(request);
    }


}
