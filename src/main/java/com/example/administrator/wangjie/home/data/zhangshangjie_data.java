/*
 * Supplies paged product lists to an MVC list helper: refresh asks for page 1 and loadMore for the
 * page after the last one that loaded, both through loadHomeGroup. That method POSTs the paging
 * and filter fields plus a signed nonce, queues the request, and answers later through the
 * ResponseSender from the network callback. mPage and getCount change only after a successful
 * parse, and hasMore reads getCount to judge whether another page can exist. setData and
 * setnameData change sort and name for the next request only, so the caller must refresh to apply
 * them.
 */
package com.example.administrator.wangjie.home.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.home_categories;
import com.example.administrator.wangjie.home.bean.shangpin_bean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class zhangshangjie_data implements IAsyncDataSource<List<shangpin_bean>> {

    private static final String TAG = "6161";
    /**
     * Page number of the last successful load; it starts at 0 and is written only in the success
     * branch, so a failed loadMore asks for the same next page again.
     */
    private int mPage = 0;

    private String firstCatId = "0";
    /**
     * Sent as pageSize and also used by hasMore as the full-page threshold.
     */
    private final int pageItemCount = 10;
    /**
     * Item count of the last successful page; it stays 0 before any load, so hasMore is false
     * until one succeeds.
     */
    private int getCount = 0;
    private Context mContext;

    private home_categories home_categories;
    private Request<String> request;
    private List<shangpin_bean> list_shop_data = new ArrayList<>();
    private String activityType = "";
    private String sortType = "";
    private SharedPreferences recordPreferences;
    private String name;
    private String city_id;
    private String sort;

    public zhangshangjie_data(Context context, String firstCatId, String name, String sort, String city_id) {
        this.mContext = context;
        this.activityType = activityType;
        this.sortType = sortType;
        this.firstCatId = firstCatId;
        this.name = name;
        this.city_id= city_id;
        recordPreferences = mContext.getSharedPreferences("shangjia", Context.MODE_PRIVATE);
        this.sort=sort;
    }

    public void setData(String sort) {
        this.sort=sort;
    }
    public void setnameData(String name) {
        this.name=name;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<com.example.administrator.wangjie.home.bean.shangpin_bean>> sender) throws Exception {
        return loadHomeGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<com.example.administrator.wangjie.home.bean.shangpin_bean>> sender) throws Exception {
        // Example: after refresh has loaded page 1, mPage is 1 and this asks for page 2; if page 2
        // fails, mPage stays 1 and the next call asks for page 2 again.
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // A full page means more may follow: 10 items returned gives true, 7 gives false, and an
        // empty page ends paging.
        return getCount >= pageItemCount;
    }

    public String random() {
        // nextInt(1000000) yields 0 to 999999, returned as a decimal string and used as the
        // request nonce.
        Random random = new Random();
        return String.valueOf(random.nextInt(1000000));
    }

    /**
     * Queues one POST for the given page and returns at once; the result reaches sender later from
     * the listener. The request field is replaced on every call, and the returned handle wraps
     * that newest request.
     */
    private RequestHandle loadHomeGroup(final ResponseSender<List<com.example.administrator.wangjie.home.bean.shangpin_bean>> sender, final int page) throws Exception {

        String url = "https://api.mall.example/sunday/mobile/product/palmUpStreet";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> maps = new HashMap<String, String>();
        if (request != null) {
            // The accountId header falls back to an empty string when no account is stored.
            request.addHeader("accountId", SharedPreferencesUtil.get(mContext, "ACCOUNTID", "") + "" );
            request.add("pageSize", pageItemCount);
            request.add("pageNumber", page);
            request.add("cityId",city_id );
            request.add("firstCatId", firstCatId);
            request.add("name", name);
            request.add("sort", sort);
            // The sign covers only the entries in maps, which at this point hold just the nonce.
            // pageSize, pageNumber, cityId, firstCatId, name and sort go on the request, not into maps.
            maps.put("nonce", random());
            String sign = MD5signeasy.Sort(maps);
            maps.put("sign", sign);
            // Runs after sign is added, so requestDateContrl receives both nonce and sign along
            // with the request.
            DataUtil.requestDateContrl(maps, request);

            // what is 0 here, the only value the success handler goes on to parse.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {

                    Log.i(TAG, "请求数据成功 " + response);
                    // Any HTTP status other than 200 is reported as an error with no message.
                    if (response.getHeaders().getResponseCode() == 200) {
                        if (RequestMethod.HEAD != response.request().getRequestMethod() && what == 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.get());

                                // A business code other than "0" is shown as a toast and reported
                                // to the sender as an error.
                                if (!jsonObject.getString("code").equals("0")) {
                                    MyToast.show(mContext, jsonObject.getString("message"));
                                    sender.sendError(new Exception(jsonObject.getString("message")));
                                } else {
                                    System.out.println("雨到了这里就是停");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<shangpin_bean>>() {
                                    }.getType();
                                    // The result field is parsed as a JSON array of shangpin_bean;
                                    // a missing code, message or result key throws JSONException,
                                    // which is caught below.
                                    List<shangpin_bean> list = gson.fromJson(jsonObject.getString("result"), type);

                                    for (int i = 0; i < list.size(); i++) {

                                        // Every pass writes the same key, so after the loop
                                        // SHANGPINID holds the id of the last item; an empty list
                                        // writes nothing.
                                        SharedPreferencesUtil.put(mContext, "SHANGPINID", list.get(i).getId());
                                    }
                                    Log.i(TAG, "获取的商品: " + SharedPreferencesUtil.get(mContext, "SHANGPINID", ""));

                                    // Paging state is set before sendData, so any hasMore call
                                    // made while the data is handled already sees this page's
                                    // count.
                                    mPage = page;
                                    getCount = list.size();
                                    sender.sendData(list);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // JSON errors also go to the sender and leave mPage and getCount
                                // unchanged.
                                sender.sendError(e);
                            }
                        }
                    } else {
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // Network-level failures pass the library's exception straight to the sender.
                    sender.sendError(exception);
                }
            }, true, false);

        }

        return new MyRequestHandle(request);
    }
}
