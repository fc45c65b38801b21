/*
 * Paged data source for the shop list, driven by the shizhefei MVC helper through
 * IAsyncDataSource. refresh asks for page 1, and loadMore asks for the page after the last one
 * loaded. hasMore reports whether the last page came back full. loadHomeGroup builds a POST
 * request and signs a small parameter map with MD5signeasy. It queues the request through
 * CallServer. On success it parses the JSON with Gson, records the page and item count, and hands
 * the shops to the sender. Otherwise it reports an error to the sender.
 */
package com.example.administrator.wangjie.home.adapter;

import android.content.Context;
import android.util.Log;

import com.example.administrator.wangjie.MyApplication;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.entity.shop_list;
import com.example.administrator.wangjie.home.bean.home_shops;
import com.example.administrator.wangjie.home.bean.home_ui_bean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class shops_source implements IAsyncDataSource<List<home_shops>> {


    /**
     * Replaced by each successful response, so it holds only the latest page, not the accumulated
     * list.
     */
    public List<home_shops> activityList=new ArrayList<>();
    private final static String TAG = "6161";
    private Request<String> request;
    private Context mContext;
    /**
     * Last page loaded successfully. Starting at 0 means a loadMore before any refresh asks for
     * page 1.
     */
    private int mPage = 0;
    private final int pageItemCount = 10;
    /**
     * Item count of the last successful page, read by hasMore.
     */
    private int getCount=0;
    private MyApplication myApplication;
    private List<shop_list> list_shop_data=new ArrayList<>();
    private String activityType="";
    private String sortType="";

    public shops_source(Context context){
     mContext=context;
        myApplication= (MyApplication) mContext.getApplicationContext();
        this.activityType=activityType;
        this.sortType=sortType;
    }

    public void setData(String activityType,String sortType){
        this.activityType=activityType;
        this.sortType=sortType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<home_shops>> sender) throws Exception {
        // Page 1 is requested every time. mPage changes only on a successful parse, so a failed
        // refresh leaves the previous page number.
        return loadHomeGroup(sender, 1);//刷新
    }
    @Override
    public RequestHandle loadMore(ResponseSender<List<home_shops>> sender) throws Exception {
        return loadHomeGroup(sender, mPage + 1);//加载下一页
    }
    @Override
    public boolean hasMore() {
        // With pageItemCount 10, a page of 10 items gives true and a page of 7 gives false. Before
        // the first successful load, getCount is 0, so the result is false.
        if (getCount >= pageItemCount) {
            return true;
        }
        return false;
    }
    public String random(){
        // Yields a value from 0 to 999999 as a string, so the signature differs between calls.
        return String.valueOf(new Random().nextInt(1000000));//随机数
    }
/**
 * Builds, signs and queues one page request, then returns a handle wrapping that request. Results
 * and failures reach the caller only through the sender callbacks.
 */
private RequestHandle loadHomeGroup(final ResponseSender<List<home_shops>> sender, final int page) throws Exception {
    request = NoHttp.createStringRequest("https://admin.shopping.example/sunday/mobile/index/member", RequestMethod.POST);
    // The cache is bypassed, so every call goes to the network.
    request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
    final Map<String, String> map = new HashMap<String, String>();
    if (null != request) {
        // cityId and the page go straight onto the request. They are not in the signed map.
        request.add("cityId", "45060");
        request.add("pageSize", pageItemCount);
        request.add("pageNumber", page);
        map.put("type", "1");
        map.put("nonce", random());//随机数
        // The signature is computed before "sign" is added, so it covers only type and nonce.
        // Adding entries after this line leaves them unsigned.
        String signee = MD5signeasy.Sort(map);
        map.put("sign", signee);
        // Receives the signed map together with the request, after the signature is in place.
        DataUtil.requestDateContrl(map, request);
        // The what value 0 here is the one checked at the start of parsing; any other value would
        // skip parsing entirely.
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                int code = response.getHeaders().getResponseCode();
                Log.i(TAG, "onSucceed: "+response);
                if (code == 200) {
                    // HEAD responses carry no body, so parsing is attempted only for other
                    // methods.
                    if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                        // The do/while(false) lets break leave the parsing early. In that case
                        // an error is sent to the sender.
                        do {
                            if (what == 0) {
                                try {
                                    JSONObject jo = new JSONObject(response.get());
                                    // Any code other than "0" shows a toast and reports an error.
                                    // A missing "code" key throws JSONException, which is caught
                                    // below.
                                    if (!jo.getString("code").equals("0")) {
                                        MyToast.show(mContext, "活动类型请求失败");
                                        sender.sendError(new Exception("活动类型请求失败"));
                                        break;
                                    }
                                    Gson gson = new Gson();
                                    new TypeToken<ArrayList<home_shops>>() {}.getType();
                                    home_ui_bean home_ui_bean=gson.fromJson(String.valueOf(jo),home_ui_bean.class);
                                    activityList =home_ui_bean.getResult().getShops();//活动类型及数据
                                    // The page number and count are updated only after parsing
                                    // succeeds, so a failed load-more can be retried for the same
                                    // page.
                                    mPage = page;
                                    getCount = activityList.size();
                                    sender.sendData(activityList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    sender.sendError(e);
                                }
                            }
                        } while (false);
                    }
                } else {
                    // Any non-200 status is reported as a generic error.
                    sender.sendError(new Exception());
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                sender.sendError(exception);
            }
        }, true, false);
    }
    return new MyRequestHandle(request);
}
}
