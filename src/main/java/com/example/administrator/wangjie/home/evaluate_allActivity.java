/*
 * Shows a shop's evaluations in a pull-to-refresh list. onCreate reads the "shopId" extra and
 * passes it to an evaluate_all_data source. An MVCPullrefshHelper pairs that source with an
 * evaluate_all_adapter and refreshes at once. initData builds a separate signed POST for comment
 * data and queues it through CallServer with what 0; httpListener reads that value to choose its
 * handling. The back button closes the screen.
 */
package com.example.administrator.wangjie.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.adapter.evaluate_all_adapter;
import com.example.administrator.wangjie.home.bean.all_pingjia_bean;
import com.example.administrator.wangjie.home.data.evaluate_all_data;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class evaluate_allActivity extends AppCompatActivity {

    private static final String TAG = "6161";
    @BindView(R.id.pfl_me_waller_list)
    PullToRefreshListView pfl_me_waller_list;
    /**
     * Read from the launching intent's "shopId" extra in onCreate, so it is null when the extra is
     * absent, and passed unchanged into the data source.
     */
    private String shopId;
    private evaluate_all_data source;
    private MVCHelper<List<all_pingjia_bean>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private evaluate_all_adapter adapter;
    /**
     * Holds the request built by the latest initData call; each call replaces it.
     */
    private Request<String> request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_001);
        ButterKnife.bind(this);
        // NoHttp is initialized here, before any request is created or queued through CallServer.
        NoHttp.initialize(this);
        shopId = getIntent().getStringExtra("shopId");
        Log.i(TAG, "loadHomeGroup: 商111品的id"+shopId);

        // Runs after shopId is read, because the data source is constructed with it.
        init_Data_mvc();
    }
    private void init_Data_mvc() {//一开始进来就开始刷新

        // The factory is configured before it is handed to MVCHelper, so the empty-type setting is
        // already in place when it is registered.
        myLoadViewFactory.setShowEmptyType(6);
        // The factory is set through a static method on MVCHelper, so it is set before the helper
        // below is constructed.
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        // pfl_me_waller_list is filled by ButterKnife.bind; if it is null, no helper, source or
        // adapter is created and nothing loads.
        if (pfl_me_waller_list != null) {
            mvcHelper = new MVCPullrefshHelper<List<all_pingjia_bean>>(pfl_me_waller_list);
            source = new evaluate_all_data(this,shopId);
            // The helper pulls data from this source and feeds it to the adapter set next; refresh
            // is called only after both are attached.
            mvcHelper.setDataSource(source);

            adapter = new evaluate_all_adapter(this);

            mvcHelper.setAdapter(adapter);

            mvcHelper.refresh();//开始刷新
        }
    }

    /**
     * Returns a decimal string from 0 to 999999 with no zero padding, so a draw of 42 gives "42";
     * a new SecureRandom is made on each call.
     */
    public String random() {//nonce参数
        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));

    }


    private void initData() {
        // Paging is fixed at productId 971, pageSize 2 and pageNumber 1; these values go straight
        // onto the request, not into the signed map.
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/comment/getData", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);  //缓存标记
        Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(evaluate_allActivity.this, "ACCOUNTID", ""));
            request.add("productId", "971");
            request.add("pageSize", "2");
            request.add("pageNumber", "1");
            parameters.put("nonce", random());
            // The sign is computed over the map as it stands at this point, so it covers only the
            // nonce; the sign entry itself is added after MD5signeasy.Sort returns.
            parameters.put("sign", MD5signeasy.Sort(parameters));
            // Hands the nonce-and-sign map to DataUtil together with the request.
            DataUtil.requestDateContrl(parameters, request);
            // The 0 passed here comes back as what in httpListener.onSucceed, where it selects
            // case 0.
            CallServer.getRequestInstance().add(evaluate_allActivity.this, 0, request, httpListener, true, false);//第二个参数是区间标识
        }

    }



    /**
     * Shared callback for requests queued from this screen; replies are told apart by the what
     * value given when each request was queued.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 replies are parsed; all others are logged above and then dropped.
            if (response.getHeaders().getResponseCode() == 200) {  //连接服务器成功
                if (RequestMethod.HEAD == response.request().getRequestMethod()) { //请求头
                } else {//返回正确的数据
                    // Stays null if the body is not valid JSON, and the null check in case 0 then
                    // skips all handling.
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {//通过标示识别是那个请求返回的数据
                        case 0:
                            try {
                                if (object != null) {
                                    // Any code other than "0" shows the server's message and stops
                                    // handling. getString throws if "code" or "message" is
                                    // missing, and that exception lands in the catch below.
                                    if (!object.getString("code").equals("0")) {
                                        MyToast.show(evaluate_allActivity.this, object.getString("message"));
                                        return;//弹出没有数据
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            break;

                        default:
                            break;
                    }


                }
            }

        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e(TAG, "onFailed: " + exception);
        }
    };


    /**
     * The back button ends the activity.
     */
    @OnClick(R.id.fanhui)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }

}
