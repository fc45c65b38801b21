/*
 * Supplies the list of nearby shops to an MVC list helper, for coordinates fixed when the object
 * is built. refresh asks loadHomeGroup for page 1, and loadMore asks for mPage + 1. loadHomeGroup
 * builds a signed POST request and queues it, then answers the ResponseSender from the listener
 * callbacks. On HTTP 200 with code "0", the "result" array is parsed into beans and sent, and
 * mPage advances; every other outcome sends an error. hasMore returns false, so the helper offers
 * no further pages.
 */
package com.example.administrator.wangjie.near.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.near.bean.near_ui_bean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近
 */

public class near_ui_data implements IAsyncDataSource<List<near_ui_bean>> {
    /**
     * Page size, set to 10 by the constructor.
     */
    private final int pageItemCount;
    /**
     * Holds the latest request; each loadHomeGroup call replaces it, and the returned handle wraps
     * it.
     */
    private Request<String> request;
    private static final String TAG = "6161";

    /**
     * Last page that loaded and parsed successfully. It stays 0 until the first success, so after
     * a successful refresh (page 1) the next loadMore asks for page 2.
     */
    private int mPage = 0;
    private Context mContext;

    private SharedPreferences recordPreferences;

    /**
     * Fixed at construction and sent with every request; the fragment builds a new instance
     * whenever its position changes.
     */
    private double startLongitude;
    private double startLatitude;

    /**
     * Size of the most recently parsed list.
     */
    private int getCount = 0;

    private List<near_ui_bean> list_shop_data = new ArrayList<>();

    /**
     * Filter strings, empty by default and replaced through setData.
     */
    private String activityType = "";

    private String sortType = "";

    /**
     * Only position and context come from the caller; the page size is always 10.
     */
    public near_ui_data(Context context, double startLongitude, double startLatitude) {

        this.pageItemCount = 10;
        this.startLongitude = startLongitude;
        this.startLatitude = startLatitude;
        this.mContext = context;
        this.activityType = activityType;
        this.sortType = sortType;

    }
    /**
     * Stores both filter strings together, overwriting the previous pair.
     */
    public void setData(String activityType, String sortType) {
        this.activityType = activityType;
        this.sortType = sortType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<near_ui_bean>> sender) throws Exception {
        // A refresh always restarts at page 1, independent of mPage.
        return loadHomeGroup(sender, 1);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<near_ui_bean>> sender) throws Exception {
        // The page number is derived from mPage, which moves only on success, so a failed loadMore
        // repeats the same page number.
        return loadHomeGroup(sender, mPage + 1);
    }

    public String random() {
        // Returns a decimal string of a value from 0 to 999999, used below as the request nonce.
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    //获取网络数据
    private RequestHandle loadHomeGroup(final ResponseSender<List<near_ui_bean>> sender, final int page) throws Exception {
        // A new POST request is created on every call, and ONLY_REQUEST_NETWORK keeps cached
        // replies out.
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/shop/getNearShops", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> Params = new HashMap<>();

        if (request != null) {
            // The account id is read from shared preferences under "ACCOUNTID", with an empty
            // default.
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(mContext, "ACCOUNTID", ""));
            request.add("longitude", "" + startLongitude);
            request.add("latitude", "" + startLatitude);
            Log.i(TAG, "loadHomeGroup: 经纬度" + startLongitude);
            Log.i(TAG, "loadHomeGroup: 经纬度" + startLatitude);
            // The nonce goes into the map before signing, so the sign covers it; longitude and
            // latitude are added on the request itself and are not in the map given to
            // MD5signeasy.Sort.
            Params.put("nonce", random());
            Params.put("sign", MD5signeasy.Sort(Params));

            // Passes the signed map together with the request to DataUtil before the request is
            // queued.
            DataUtil.requestDateContrl(Params, request);

            // Queued with what = 0, the only value onSucceed acts on.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {

                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(TAG, "onSucceed: " + response);

                    // Any status other than 200 is reported as a bare Exception with no message.
                    if (response.getHeaders().getResponseCode() == 200) {
                        // Only responses to non-HEAD requests are parsed; this request is a POST,
                        // so the check passes.
                        if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                            if (what == 0) {
                                try {
                                    JSONObject obj = new JSONObject(response.get());
                                    // Success is the string "0". A missing "code" or "message"
                                    // field makes getString throw JSONException, which is caught
                                    // below and sent as the error.
                                    if (!obj.getString("code").equals("0")) {
                                        MyToast.show(mContext, obj.getString("message"));
                                        sender.sendError(new Exception());
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic element
                                    // type that Gson needs.
                                    Type type = new TypeToken<ArrayList<near_ui_bean>>() {
                                    }.getType();
                                    // optString returns an empty string when "result" is absent,
                                    // and Gson then yields null, so the check below turns that
                                    // case into an empty list.
                                    List<near_ui_bean> datas = gson.fromJson(obj.optString("result"), type);
                                    if (datas == null) {
                                        datas = new ArrayList<near_ui_bean>();
                                    }

                                    // mPage is set only after a successful parse, just before the
                                    // data is delivered.
                                    mPage = page;
                                    getCount = datas.size();
                                    sender.sendData(datas);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed JSON is forwarded to the helper as the error.
                                    sender.sendError(e);
                                }
                            }
                        }
                    } else {
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // Transport failures pass the library's exception through unchanged.
                    sender.sendError(exception);
                }
            }, true, false);
        }
        // Returns a handle over the request just created.
        return new MyRequestHandle(request);
    }


}
