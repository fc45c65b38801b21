/*
 * Fetches pages of shops from a server and feeds them to a shizhefei MVC list through
 * ResponseSender. refresh asks for page 1, and loadMore asks for the page after the last one that
 * loaded successfully. Both go through loadHomeGroup, which posts a signed request via CallServer
 * and parses the JSON reply into shop_list objects. mPage and getCount change only on a successful
 * reply, and hasMore reads getCount to decide whether another page is worth requesting. The
 * request field holds the latest request, which the returned handle wraps.
 */
package com.example.administrator.wangjie.shiyan.adapter;

import android.content.Context;
import android.util.Log;

import com.example.administrator.wangjie.MyApplication;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.entity.shop_list;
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

public class shop_source_shiyan implements IAsyncDataSource<List<shop_list>> {
    private MyApplication myApplication;
    /**
     * The last page that loaded. It starts at 0, so a loadMore before any refresh asks for page 1.
     */
    private int mPage = 0;
    private final int pageItemCount = 20;
    private Context mContext;
    private int getCount = 0;//代表拉取成功之后，返回的数据个数,来判断是否还拥有更多的数据
    private List<shop_list> list_shop_data = new ArrayList<>();
    private String activityType = "";

    private String sortType = "";

    /**
     * Replaced on each load. The handle returned by loadHomeGroup wraps the request made by that
     * call.
     */
    private Request<String> request;

    private static final String TAG = "6161";

    public shop_source_shiyan(Context context) {
        super();
        mContext = context;
        myApplication = (MyApplication) mContext.getApplicationContext();
        this.activityType = activityType;
        this.sortType = sortType;
    }

    public void setData(String activityType, String sortType) {
        this.activityType = activityType;
        this.sortType = sortType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<shop_list>> sender) throws Exception {
        return loadHomeGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<shop_list>> sender) throws Exception {
        // mPage moves only on success. For example, after page 2 has loaded, a failed page 3
        // leaves mPage at 2, so the next loadMore asks for page 3 again.
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // More is assumed while the last page was full; the request asks for 20 per page, so a
        // page of 15 means the list has ended.
        return getCount >= pageItemCount;
    }

    /**
     * 产生随机数
     */
    public String random() {
        // Yields 0 to 999999 as decimal text, for example "42". This becomes the nonce, so each
        // request carries a freshly drawn value.
        return String.valueOf(new Random().nextInt(1000000));

    }

    /**
     * @param page 页码
     * @return RequestHandle
     * @throws Exception
     */
    private RequestHandle loadHomeGroup(final ResponseSender<List<shop_list>> sender, final int page) throws Exception {
        // CacheMode.ONLY_REQUEST_NETWORK makes every page come from the network and never from
        // NoHttp's cache.
        request = NoHttp.createStringRequest("https://shop.example/sunday/mobile/shop/getShops", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            request.add("cityId", "45060");
            // pageSize must stay equal to pageItemCount, because hasMore compares the number of
            // items returned against that field.
            request.add("pageSize","20");
            request.add("pageNumber", String.valueOf(page));
            map.put("nonce",random());
            // Sort runs before the put, so the sign is computed over a map holding only the nonce.
            // Both entries then go to DataUtil.requestDateContrl together with the request.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // The what value 0 given here comes back in onSucceed, which parses a reply only when
            // what is 0.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.i(TAG, "onSucceed: " + response);
                    // Any HTTP status other than 200 is reported as a plain Exception with no
                    // message.
                    if (response.getHeaders().getResponseCode() == 200) {
                        if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                            if (what == 0) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response.get());
                                    // A body whose code field is anything but "0" counts as a
                                    // failure. A missing code field throws JSONException, which
                                    // the catch below reports.
                                    if (!jsonObject.getString("code").equals("0")) {
                                        sender.sendError(new Exception());
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    //这个类是读取JSON格式数组用的
                                    Type jsonType = new TypeToken<ArrayList<shop_list>>() {
                                    }.getType();
                                    // The result field is read as a JSON array of shop_list.
                                    // optString gives an empty string when the field is absent,
                                    // Gson returns null for that, and the next check turns null
                                    // into an empty page.
                                    List<shop_list> list = gson.fromJson(jsonObject.optString("result"), jsonType);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    // Page and count are stored before sendData, so hasMore
                                    // already sees the new count. A short page, for example 7
                                    // items against 20, makes hasMore false.
                                    mPage = page;
                                    getCount = list.size();
                                    sender.sendData(list);

                                } catch (JSONException e) {
                                    e.printStackTrace();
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
                    // Network-level failures are passed to the sender with NoHttp's own exception
                    // unchanged.
                    sender.sendError(exception);
                }

            }, true, false);
        }
        return new MyRequestHandle(request);
    }
}
