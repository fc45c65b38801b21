/*
 * Loads nearby shops page by page for a paging list controller: refresh asks for page 1 and
 * loadMore for the page after the last one that succeeded, both through loadHomeGroup, which
 * queues a signed form request and answers through the ResponseSender. A successful page updates
 * mPage and getCount before its data is sent, and hasMore reads getCount to decide whether another
 * page can exist. Each non-null page is also posted on the default EventBus, and hasMore posts a
 * separate event whenever the last page was short.
 */
package com.example.administrator.wangjie.quwangjie.data;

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
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_shops_data_event;
import com.example.administrator.wangjie.quwangjie.bean.eventbus_bean.left_youwushuju_event;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class left_shops_dialog_data implements IAsyncDataSource<List<dianpu_bean>> {
    /** 私有常量 */
    private static final String TAG = "6161";
    /**
     * Number of the last page that loaded without error; it stays 0 until the first success, so a
     * loadMore before any refresh also asks for page 1.
     */
    private int mPage = 0;
    // 每页返回的数据项
    final private int pageItemCount = 10;
    /**
     * Item count of the last successful page, compared with pageItemCount by hasMore; starting at
     * 0, hasMore reports no more data before anything has loaded.
     */
    private int getCount=0;
    private String cityid;
    /**
     * The coordinates are read with toString when each request is built, so the caller can update
     * the same buffers between pages.
     */
    private StringBuffer latitude;
    private StringBuffer longitude;
    private SharedPreferences recordPreferences;
    private List<dianpu_bean> list_shop_data = new ArrayList<>();
    private String activityType = "";  // 做铺活动类型
    private String sortType = "";   // 排序类型

    private Request<String> request;
    private Context mContext;
    /**
     * activityType and sortType keep their empty-string defaults here; setData is the way to
     * change them.
     */
    public left_shops_dialog_data(Context mContext, String cityid, StringBuffer latitude, StringBuffer longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityid = cityid;
        this.mContext = mContext;
        this.activityType = activityType;
        this.sortType = sortType;
    }

    public void setData(String activityType,String sortType){
        this.activityType = activityType;
        this.sortType = sortType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<dianpu_bean>> sender) throws Exception {
        return loadHomeGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<dianpu_bean>> sender) throws Exception {
        // After page 2 has loaded, mPage is 2 and this asks for page 3; a failed page leaves mPage
        // alone, so a retry asks for the same page again.
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // A page shorter than ten items means the end: 7 items gives 7 < 10, so the end event is
        // posted and false returned; a full page of 10 returns true, and if the next page comes
        // back empty getCount becomes 0 and the end is reported then. Each call in that state
        // posts the event again.
        if (getCount<pageItemCount){
            Log.i(TAG, "hasMore: 判断已经没有数据了");
            //发送一个 当前已经没有数据了的 eventbus
            EventBus.getDefault().post(new left_youwushuju_event("if_data"));
        }
        return getCount >= pageItemCount;
    }

    // 生成随机数
    public String random() {
        // Nonce for the request signature, a decimal string from 0 to 999999.
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    /**
     * Builds and queues the request for the given page; the listener runs later, so the returned
     * handle is all the caller gets at once.
     */
    private RequestHandle loadHomeGroup(final ResponseSender<List<dianpu_bean>> sender, final int page) throws Exception {
        /**
         *  我附近的店铺接口
         * */
        request = NoHttp.createStringRequest(
                "https://admin.shopapp.example/sunday/mobile/shop/getPacketShops", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //添加header
        Map<String, String> map = new HashMap<String, String>();
        if ((request) != null) {
            // The account id is read from SharedPreferencesUtil, with an empty string when none is
            // stored.
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(mContext, "ACCOUNTID", ""));
            request.add("cityId",cityid);
            Log.i(TAG, "loadHomeGroup: 城市id" + cityid);
            // 每页10条数据
            request.add("size",pageItemCount);
            // 页数
            request.add("page", page);
            request.add("longitude", longitude.toString());
            request.add("latitude", latitude.toString());
            // The signature is computed over map, which holds only the nonce at this point; the
            // form fields added above are not part of what Sort receives.
            map.put("nonce", random());
            map.put("sign",
                    MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            //获取网络的位置 第0个位置
            /**
             *  网络获取的回调
             */
            CallServer.getRequestInstance().add(mContext, 0, request,
                    new HttpListener<String>() {
                        @Override
                        public void onSucceed(int what,
                                              Response<String> response) {
                            Log.i(TAG, "onSucceed: " + response);
                            // Any other status code reports a plain Exception with no message.
                            if (response.getHeaders().getResponseCode() == 200) {
                                // 判断是否是Head请求
                                if (RequestMethod.HEAD == response.request()
                                        .getRequestMethod())
                                    return;
                                switch (what) {
                                    case 0:
                                        try {
                                            JSONObject jsonObject = new JSONObject(
                                                    response.get());
                                            // A code other than "0" shows the server message as a
                                            // toast and reports it as an error; mPage and getCount
                                            // keep their earlier values.
                                            if (!jsonObject.getString("code")
                                                    .equals("0")) {
                                                MyToast.show(mContext, jsonObject
                                                        .getString("message"));
                                                sender.sendError(new Exception(jsonObject.optString("message")));
                                                return;
                                            }
                                            //该位置是左侧的店铺名称
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<ArrayList<dianpu_bean>>() {
                                            }.getType();
                                            // optString gives an empty string when result is
                                            // missing, and Gson then yields null, which is
                                            // replaced below with an empty list so getCount
                                            // becomes 0.
                                            List<dianpu_bean> list = gson.fromJson(jsonObject.optString("result"), type);
                                            if (list!=null){
                                                // The EventBus event is posted only for a non-null
                                                // list, and before the sender receives it.
                                                EventBus.getDefault().post(new left_shops_data_event(list));
                                            } else {
                                                list = new ArrayList<>();
                                            }
                                            // The page number and count are set before sendData so
                                            // that a hasMore call made once the data is delivered
                                            // sees this page's count.
                                            mPage = page;
                                            getCount = list.size();
                                            sender.sendData(list);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            sender.sendError(e);
                                        }
                                }
                            } else {
                                sender.sendError(new Exception());
                            }
                        }

                        @Override
                        public void onFailed(int what, String url,
                                             Object tag, Exception exception,
                                             int responseCode, long networkMillis) {
                            sender.sendError(exception);
                        }
                    }, true, false);
        }
        return new MyRequestHandle(request);
    }
}
