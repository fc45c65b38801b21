/*
 * Shared paging engine for list screens driven by MVCHelper. refresh() and loadMore() both build a
 * POST request for one page of ten items, sign it and send it. On success the JSON result array is
 * parsed into the subclass's element type and passed back through the ResponseSender. The current
 * page and the size of the last page are kept as state between calls, and hasMore() decides from
 * them. Subclasses supply the URL, the Gson type, and extra parameters through addParams.
 */
package com.example.administrator.wangjie.me.activity.data;

import android.content.Context;

import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.nohttp.MyRequestHandle;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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

//分页列表的共用部分：POST 到 url（accountId 头，pageSize/pageNumber），result 按 type 解析成列表
public abstract class wj_page_data<T> implements IAsyncDataSource<List<T>> {
    /**
     * Holds the most recent request; each load replaces it.
     */
    private Request<String> request;
    /**
     * Last page loaded successfully; 0 means nothing has loaded yet, so the first loadMore asks
     * for page 1.
     */
    private int mPage = 0;
    /**
     * Page size sent to the server and also the threshold that hasMore() compares against.
     */
    private final int pageItemCount = 10;
    /**
     * Number of items in the last successful page.
     */
    private int getCount = 0;
    private Context mContext;
    private String url;
    /**
     * Full generic list type, such as ArrayList<coupon_bean>, needed because Gson cannot recover T
     * at runtime.
     */
    private Type type;

    public wj_page_data(Context context, String url, Type type) {
        this.mContext = context;
        this.url = url;
        this.type = type;
    }

    //各列表另加的参数
    protected void addParams(Request<String> request) {
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<T>> responseSender) throws Exception {
        // Always asks for page 1; mPage changes only when the response succeeds.
        return loadHomeGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<T>> responseSender) throws Exception {
        // Asks for the page after the last successful one, so a failed loadMore retries the same
        // page next time.
        return loadHomeGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // Assumes more data whenever the last page was full. For example, 10 items → true and 7 →
        // false; before any load getCount is 0, so it returns false. An exactly full final page
        // causes one extra request that comes back empty.
        return getCount >= pageItemCount;
    }

    //随机数
    public String random() {
        // Returns a value from 0 to 999999 as text, used as the request nonce.
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }

    private RequestHandle loadHomeGroup(final ResponseSender<List<T>> responseSender, final int page) throws Exception {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        // The account id is read from preferences on every call, so a change of account applies to
        // the next load.
        request.addHeader("accountId", "" + SharedPreferencesUtil.get(mContext, "ACCOUNTID", ""));
        // Subclass parameters go in before the paging parameters.
        addParams(request);
        request.add("pageSize", pageItemCount);
        request.add("pageNumber", page);
        // The map holds only the nonce when the sign is computed over it, and the map with both
        // entries is then handed to DataUtil.requestDateContrl along with the request.
        map.put("nonce", random());
        map.put("sign", MD5signeasy.Sort(map));
        DataUtil.requestDateContrl(map, request);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Any HTTP status other than 200 is reported as an error with no message.
                if (response.getHeaders().getResponseCode() != 200) {
                    responseSender.sendError(new Exception());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Only code "0" counts as success. Any other code shows the server's message
                    // as a toast and sends it as the error.
                    if (jsonObject.getString("code").equals("0")) {
                        List<T> bean = new Gson().fromJson(jsonObject.optString("result"), type);
                        // A missing or null result becomes an empty list. That gives getCount 0,
                        // so hasMore() turns false.
                        if (bean == null) {
                            bean = new ArrayList<>();
                        }
                        // mPage and getCount are set before sendData, so hasMore() already
                        // reflects this page when the helper checks it.
                        mPage = page;
                        getCount = bean.size();
                        responseSender.sendData(bean);
                    } else {
                        MyToast.show(mContext, jsonObject.getString("message"));
                        responseSender.sendError(new Exception(jsonObject.getString("message")));
                    }
                } catch (JSONException e) {
                    // A missing "code" or "message" key throws JSONException; malformed result
                    // JSON throws JsonParseException. Both reach the sender as errors.
                    responseSender.sendError(e);
                } catch (JsonParseException e) {
                    responseSender.sendError(e);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Network-level failures pass the library's exception straight through.
                responseSender.sendError(exception);
            }
        }, true, false);
        // Wraps the request so the helper can cancel it.
        return new MyRequestHandle(request);
    }
}
