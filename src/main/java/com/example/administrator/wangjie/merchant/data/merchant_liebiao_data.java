/*
 * Loads a shop's product list page by page from the server for an MVC list helper: refresh fetches
 * page 1 and loadMore fetches the page after the last one that loaded. Each load builds a POST
 * request with the shop id, page size 10, the page number, a name filter and an optional sort
 * field. It signs a nonce, queues the request and answers later through the ResponseSender. Paging
 * state (mPage and getCount) changes only when a page parses with code "0", and hasMore reads
 * getCount. A failed loadMore therefore leaves the next loadMore asking for the same page again.
 */
package com.example.administrator.wangjie.merchant.data;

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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  商户的商品列表
 */
public class merchant_liebiao_data implements IAsyncDataSource<List<shangpin_bean>>  {

    private static final String TAG = "6161";

    private List<shangpin_bean> list_shop_data;

    /**
     * Last page number that loaded successfully; it is 0 until the first success, so a loadMore
     * before any refresh asks for page 1.
     */
    private int mPage = 0;
    /**
     * Sent as pageSize and also used as the threshold in hasMore.
     */
    private final int pageItemCount = 10;
    /**
     * Number of items in the most recent successful page; it starts at 0, so hasMore is false
     * before any load.
     */
    private int getCount = 0;
    /**
     * Most recent request; replaced on every load.
     */
    private Request<String> request;

    private String firstCatId = "0";
    private home_categories home_categories;
    private String activityType ="";
    private String sortType = "";
    private Context mContext;
    private String shopId;

    private SharedPreferences recordPreferences;
    private String name;
    private String kkz,rqz,tu,dizhi ;
    /**
     * "1", "2" or "3" picks the sort parameter in loadHomeGroup; any other value, null included,
     * sends no sort.
     */
    private String sort;
    /**
     * Sent as the name parameter on every load.
     */
    private String shop_name;
    /**
     * The kept context is used for preferences, the accountId header lookup, toasts and the
     * request queue.
     */
    public  merchant_liebiao_data(Context context, String shopId, String sort, String shop_name) {
        super();
        list_shop_data = new ArrayList<>();
        this.mContext = context;
        this.activityType = activityType;
        this.sortType = sortType;
        this.shopId=shopId;
        recordPreferences = mContext. getSharedPreferences("shangjia", Context.MODE_PRIVATE);
        this.sort=sort;
        this.shop_name=shop_name;
    }

    /**
     * 传递数据
     * @param sort
     */
    public void setData(String sort) {
        // Only read when the next request is built, so the caller must refresh afterwards for the
        // new order to show.
        this.sort = sort;
    }

    /**
     * 传递数据
     * @param shop_name
     */
    public void setnameData(String shop_name) {
        // Like setData, this only affects requests built after the call.
        this.shop_name = shop_name;
    }


    @Override
    public RequestHandle refresh(ResponseSender<List<shangpin_bean>> responseSender) throws Exception {
        // Refresh always asks for page 1; mPage becomes 1 only after that page succeeds.
        return loadHomeGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<shangpin_bean>> responseSender) throws Exception {
        // Example: after pages 1 and 2 have loaded, mPage is 2 and this requests page 3.
        return loadHomeGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // A full page means more may exist: 10 items returned gives true, while 7 items or an
        // empty page gives false.
        return getCount >= pageItemCount;
    }

    /**
     * 生成随机数
     * @return
     */
    public String random() {
        // Nonce between 0 and 999999 inclusive, as a decimal string.
        return new SecureRandom().nextInt(1000000) + "";
    }
    /**
     * Builds, signs and queues one page request, then returns at once; the result reaches
     * responseSender later through the listener, as data or as an error.
     */
    private RequestHandle loadHomeGroup(ResponseSender<List<shangpin_bean>> responseSender, final int page) throws Exception {

        // 创建请求对象
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/product/select", RequestMethod.POST);
        // Bypasses the cache, so each page reflects the server's current list.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        // Holds only the signature fields, kept apart from the request body.
        Map<String, String> param = new HashMap<>();

        if (request != null) {

            //header
            request.addHeader("accountId",""+
                    SharedPreferencesUtil.get(mContext,"ACCOUNTID", ""));
            //body
            // 增加请求参数

                request.add("shopId",shopId);

            request.add("pageSize", pageItemCount);
            // Pages are 1-based, as refresh shows.
            request.add("pageNumber", page);

            request.add("name",shop_name);
            // The nonce goes in first so that the sign is computed over a map that already
            // contains it; the sign itself is added afterwards.
            param.put("nonce", random()) ;
            param.put("sign",  MD5signeasy.Sort(param));
            if("1".equals(sort)){
                request.add("sort","saleNumber");
            }
            if("2".equals(sort)){
                request.add("sort","price");
            }
            if("3".equals(sort)){
                request.add("sort","rqz");
            }
            // Hands both the signature map and the request to the shared helper after all body
            // fields are set.
            DataUtil. requestDateContrl(param, request);
            // 添加到请求队列
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {//添加到请求队列
                //请求成功
                @Override
                public void onSucceed(int what, Response<String> respon) {
                    Log.i(TAG,"请求数据成功 "+respon);
                    // Only HTTP 200 reaches parsing; any other code ends in a generic error with
                    // no message.
                    int responseCode = respon.getHeaders().getResponseCode();
                    // 根据响应码判断响应状态
                    if (responseCode == 200) {
                        // 服务器响应正常
                        if (RequestMethod.HEAD == respon.request().getRequestMethod()) {// 请求方法为HEAD时该判断为true
                            // TODO head请求回来的响应无法获取到内容，为null
                        } else {
                            // what is 0 because the request was queued with 0; other values are
                            // ignored.
                            switch (what) {
                                case 0:
                                    try {
                                        // The body must be a JSON object with a string code; a
                                        // missing field or bad JSON goes to the JSONException
                                        // branch.
                                        JSONObject jsonObject = new JSONObject(respon.get());
                                        //2. 获取code
                                        String mCode = jsonObject.getString("code");
                                        //3. 判断
                                        if (mCode.equals("0")) {
                                            //4. 拿到data
                                            System.out.println("雨到了这里就是停");
                                            Gson gson = new Gson();
                                            // The TypeToken keeps the element type, so Gson builds
                                            // shangpin_bean objects rather than generic maps.
                                            Type listType = new TypeToken<ArrayList<shangpin_bean>>() {}.getType();
                                            List<shangpin_bean> homeGroupBeanList = gson.fromJson(jsonObject.getString("result"), listType);
                                            // Gson yields null for a JSON null result; the empty
                                            // list keeps the size check and sendData working.
                                            if (homeGroupBeanList == null) {
                                                homeGroupBeanList = new ArrayList<shangpin_bean>();
                                            }

                                            // Every item's id is written under the same SHANGPINID
                                            // key, one after another.
                                            for (int j = 0; j < homeGroupBeanList.size(); j++) {

                                                //保存商品的id
                                                SharedPreferencesUtil. put(mContext,"SHANGPINID",
                                                         (homeGroupBeanList.get(j).getId()));

                                            }
                                            Log.i(TAG,"获取的商品: " + (String) SharedPreferencesUtil. get(mContext,"SHANGPINID", ""));
                                            // Paging state moves only here, after a good parse.
                                            mPage = page;
                                            getCount = homeGroupBeanList.size();
                                            responseSender.sendData(homeGroupBeanList);// 发送成功的数据
                                        } else {
                                            // The server's message is shown to the user and also
                                            // passed on as the error text.
                                            MyToast. show(mContext,  jsonObject.getString("message"));
                                            responseSender.sendError(new Exception(jsonObject.getString("message")));
                                        }

                                    } catch (JSONException e) {
                                        // Parse failures are reported as errors and leave mPage
                                        // and getCount untouched.
                                        e.printStackTrace();
                                        responseSender.sendError(e);
                                    }
                                    break;
                            }
                        }
                    } else {//失败
                        responseSender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // Network-level failures pass the library's exception straight through.
                    responseSender.sendError(exception);
                }

            }, true, false);

        }
        // The returned handle is built around the request just queued.
        return new MyRequestHandle(request);

    }
}
