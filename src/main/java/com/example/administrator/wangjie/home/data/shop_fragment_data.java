/*
 * Loads pages of dianpu_bean items filtered by city, nickname and first category, with an optional
 * sort, through the IAsyncDataSource methods: refresh requests page 1, loadMore the page after
 * mPage, and hasMore checks whether the last page was full. loadHomeGroup builds the POST request,
 * adds a nonce and sign through DataUtil, and queues it with CallServer. The reply callback parses
 * JSON, updates mPage and getCount and passes the list or an error to the sender. setData and
 * setnameData change the sort code and nickname for requests built after the call.
 */
package com.example.administrator.wangjie.home.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.dianpu_bean;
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class shop_fragment_data implements IAsyncDataSource<List<dianpu_bean>> {
    /**
     * Last page that arrived; set only on success, so a failed loadMore repeats the same page
     * number.
     */
    private int mPage = 0;
    private final static String TAG = "6161";
    private final int pageItemCount = 10;
    /**
     * Item count of the last page; 0 until the first success, so hasMore starts false.
     */
    private int getCount = 0;
    private List<dianpu_bean> list_shop_data = new ArrayList<>();
    private String activityType = "";
    private String sortType = "";
    private SharedPreferences recordPreferences;
    private Request<String> request;
    private String city_id;
    private String firstCatId;
    private Context mContext;
    private String name;
    private String shop_name;
    private String sort;

    /**
     * Parameter order is name, firstCatId, sort, city_id, unlike commodity_fragment_data, which
     * takes firstCatId before name.
     */
    public shop_fragment_data(Context mContext, String name, String firstCatId, String sort, String city_id) {
        this.mContext = mContext;
        this.activityType = activityType;
        this.sortType = sortType;
        this.name = name;
        this.firstCatId = firstCatId;
        this.city_id = city_id;
        this.sort = sort;

    }

    public void setData(String sortType) {
        this.sort = sortType;
    }

    public void setnameData(String name) {
        this.name = name;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<dianpu_bean>> sender) throws Exception {

        // Always page 1; mPage is overwritten when the reply arrives.
        return loadHomeGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<dianpu_bean>> sender) throws Exception {

        // Example: after page 1 loaded, this asks for page 2.
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // Example: 10 results keep paging open; 6 results close it.
        return getCount >= pageItemCount;
    }

    public String random() {
        final Random dice = new SecureRandom();
        // Range 0 to 999999, decimal text without leading zeros.
        int number = dice.nextInt(1000000);
        return String.valueOf(number);
    }

    /**
     * Builds and queues the request for the given page, returning before the reply; the listener
     * below reports to sender.
     */
    private RequestHandle loadHomeGroup(final ResponseSender<List<dianpu_bean>> sender, final int page) throws Exception {

        request = NoHttp.createStringRequest(
                "https://admin.shop.example/sunday/mobile/shop/getShops",
                RequestMethod.POST);
//获取request 中的缓存相关的设置
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();

        if (request != null) {

            // Appending "" turns the stored account id into a String for the header.
            request.addHeader("accountId", SharedPreferencesUtil.get(mContext,"ACCOUNTID","")+"");
            request.add("cityId", city_id);
            request.add("pageSize", pageItemCount);
            request.add("pageNumber", page);
            // The search text is sent as nickName.
            request.add("nickName", name);
            request.add("firstCatId", firstCatId);
            Log.i(TAG, "loadHomeGroup: 搜索的name" + name);
            // The sign is computed over the map while it holds only the nonce; the map goes to
            // DataUtil.requestDateContrl along with the request.
            map.put("nonce",random());
            map.put("sign",MD5signeasy.Sort(map));
            // Sort codes: "1" saleNumber, "2" kkz, "3" rqz; "0", null or any other value sends no
            // sort parameter.
            if ("1".equals(sort)) {
                request.add("sort", "saleNumber");
            } if ("2".equals(sort) ) {
                request.add("sort", "kkz");
            } if ("3".equals(sort)) {
                request.add("sort", "rqz");
            }
            DataUtil.requestDateContrl(map,request);
        }

        //nohttp请求
        CallServer.getRequestInstance().add(
                mContext, 0,	// 这里设置请求标志，可以拿来区分请求，回调的时候也会传过来；
                request,	//请求对象；
                new HttpListener<String>() {	//获取数据成功的监听，结果回调；
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        Log.i(TAG, "onSucceed: " + response);
                        // Only HTTP 200 replies are parsed; any other status becomes an Exception
                        // with no message.
                        if (response.getHeaders().getResponseCode() == 200) {
                            if (RequestMethod.HEAD == response.request().getRequestMethod()) {
                            } else if (what == 0) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.get());
                                    // A code other than "0" shows the server message as a toast
                                    // and sends it as the error; a missing code or message throws
                                    // JSONException, caught below.
                                    if (!jsonObject.getString("code").equals("0")) {
                                        MyToast.show(mContext, jsonObject.getString("message"));
                                        sender.sendError(new Exception(jsonObject.optString("message")));

                                    } else {
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<ArrayList<dianpu_bean>>() {
                                        }.getType();
                                        // A missing result gives an empty string from optString,
                                        // Gson turns that into null, and the check below replaces
                                        // it with an empty page so getCount becomes 0.
                                        List<dianpu_bean> list = gson.fromJson(jsonObject.optString("result"), listType);
                                        if (list == null) {
                                            list = new ArrayList<>();
                                        }
                                        // mPage and getCount change only here, after a successful
                                        // parse.
                                        mPage = page;
                                        getCount = list.size();
                                        sender.sendData(list);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    sender.sendError(e);
                                }
                            }
                        } else {
                            // 这个服务器的错误信息也应该告诉用户，所以也当做是平常的错误。
                            sender.sendError(new Exception());
                        }
                    }

                    // Network failures forward the library's exception unchanged.
                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                        // 这里可以更精细，区分是哪种错误，然后分别提醒用户具体的错误信息，比如网络异常，服务器异常等；
                        sender.sendError(exception);
                    }
                }
                , true	// 是否显示dialog；
                , false	// 是否在请求的时候可以cancel这个请求；
        );
        // Wraps the request built by this call; the request field always refers to the latest one.
        return new MyRequestHandle(request);
    }

}
