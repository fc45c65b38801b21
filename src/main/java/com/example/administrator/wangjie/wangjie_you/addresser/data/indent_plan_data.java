/*
 * Supplies pages of progress entries for one parcel to a shizhefei MVC list: refresh asks for page
 * 1 and loadMore asks for the page after the last one that loaded, and both go through
 * loadHomeGroup. That method posts the parcel id, page size and page number with a signed nonce.
 * On callback it parses the reply and hands either the list or an error to the sender. The paging
 * state, mPage and getCount, is written only from a successful callback, so hasMore always
 * reflects the most recent page that arrived with code "0".
 */
package com.example.administrator.wangjie.wangjie_you.addresser.data;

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
import com.example.administrator.wangjie.wangjie_you.addresser.bean.indent_plan_bean;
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
 * @Description 快件进度数据源
 */

public class indent_plan_data implements IAsyncDataSource<List<indent_plan_bean>> {
    /**
     * Used for the account preference lookup, the request queue and error toasts, and held for the
     * life of this source.
     */
    private Context mContext;
    SimpleDateFormat dateFormat = new SimpleDateFormat();
    Date date = new Date();
    private SharedPreferences recordPreferences;
    private static final String TAG = "6161";
    /**
     * Number of the last page that loaded with code "0"; it stays 0 until the first success and
     * does not move on any failure.
     */
    private int mPage = 0;
    /**
     * Page size sent to the server and also the threshold that hasMore compares against.
     */
    private final int pageItemCount = 10;
    /**
     * Size of the most recently delivered page, 0 before any load.
     */
    private int getCount = 0;
    private List<indent_plan_bean> list_shop_data = new ArrayList<>();
    /**
     * Replaced on every load, so it only refers to the latest request.
     */
    private Request<String> request;
    private String activityType = "";
    private String sortType = "";
    /**
     * Sent as expressId on every page request.
     */
    private String indent_id;
    /**
     * Ends up holding the handle value of the last entry of the latest non-empty page.
     */
    private String handle;


    public indent_plan_data(Context mContext, String indent_id) {
        this.mContext = mContext;
        this.indent_id = indent_id;
        this.activityType = activityType;
        this.sortType = sortType;
        // Opens the app-private "shangjia" preference file.
        recordPreferences = mContext.getSharedPreferences("shangjia", Context.MODE_PRIVATE);

    }

    public void setData(String activityType, String sortType) {
        this.activityType = activityType;
        this.sortType = sortType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<indent_plan_bean>> sender) throws Exception {
        // Page numbers start at 1 here, so a refresh always restarts from the first page whatever
        // mPage holds.
        return loadHomeGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<indent_plan_bean>> sender) throws Exception {
        // A failed loadMore leaves mPage unchanged, so the next call asks for the same page again;
        // after pages 1 and 2 have loaded, mPage is 2 and this requests page 3.
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // A full page means more may follow: 10 items gives true and 7 gives false; when the total
        // is an exact multiple of 10, one extra request returns an empty page and then this turns
        // false.
        return getCount >= pageItemCount;
    }

    public String random() {
        SecureRandom random = new SecureRandom();
        // Value from 0 to 999999 as a plain decimal string, so it is one to six digits long with
        // no padding.
        return String.valueOf(random.nextInt(1000000));
    }

    /**
     * Builds and enqueues one signed POST for the given page and returns at once; the result
     * reaches the sender later through the listener, which is also what updates mPage and
     * getCount.
     */
    private RequestHandle loadHomeGroup(final ResponseSender<List<indent_plan_bean>> sender,
                                        final int page) throws Exception {

        request = NoHttp.createStringRequest("https://api.parcel.example/sunday/mobile/express/progress", RequestMethod.POST);
        //设置请求的缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            // Account id is read from the "WJYID" preference with an empty default, and the
            // leading "" turns the stored value into a string.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(mContext, "WJYID", ""));
            Log.i(TAG, "loadHomeGroup: 速达邮订单" + indent_id);
            request.add("expressId", indent_id);
            request.add("pageSize", pageItemCount);
            request.add("pageNumber", page);

            map.put("nonce", random());
            // The sign is computed while the map holds only the nonce, so it has to be taken
            // before "sign" is put in; the finished map then goes with the request to
            // DataUtil.requestDateContrl.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // what 0 tags this request; the listener below parses only responses carrying that
            // tag.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(TAG, "onSucceed: " + response);
                    if (response.getHeaders().getResponseCode() == 200) { //接口访问成功200
                        if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                            if (what == 0) {
                                try {
                                    JSONObject jsonObject = null;
                                    jsonObject = new JSONObject(response.get());
                                    // Body code "0" means success; a missing code or message key
                                    // makes getString throw, and the catch below reports that as
                                    // an error.
                                    if (jsonObject.getString("code")
                                            .equals("0")) {
                                        Gson gson = new Gson();
                                        Type type1 = new TypeToken<ArrayList<indent_plan_bean>>() {
                                        }.getType();
                                        // optString yields "" when result is absent, and Gson
                                        // returns null for empty input, which the null checks
                                        // below turn into an empty page.
                                        List<indent_plan_bean> data = gson.fromJson(jsonObject.optString("result"), type1);
                                        if (data != null) {
                                            for (int i = 0; i < data.size(); i++) {
                                                handle=data.get(i).getHandle();
                                            }
                                        }

                                        // The page number is recorded before the empty-list
                                        // fallback, so an empty successful page still advances
                                        // mPage.
                                        mPage = page;
                                        if (data == null) {
                                            data = new ArrayList<>();
                                        }
                                        // An empty page sets getCount to 0, which ends paging
                                        // through hasMore.
                                        getCount = data.size();
                                        sender.sendData(data);
                                    } else {
                                        MyToast.show(mContext, jsonObject.getString("message"));
                                        sender.sendError(new Exception(jsonObject.getString("message")));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    sender.sendError(e);
                                }
                            }
                        }
                    } else { //接口失败
                        // Any status other than 200 is reported as an Exception with no message.
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, final Exception exception, int responseCode, long networkMillis) {
                    // Transport failures reach the sender unchanged.
                    sender.sendError(exception);
                }
            }, true, false);


        }
        // Wraps the request that was just enqueued.
        return new MyRequestHandle(request);
    }
}
