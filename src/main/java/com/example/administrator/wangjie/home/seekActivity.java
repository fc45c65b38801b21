/*
 * Shows one branch of the product category tree. onCreate reads the "int" extra as an index, and
 * init_Data posts a signed category request with what 0. When the reply code is "0", httpListener
 * parses the result array into home_all_listview_bean entries and takes the children of the entry
 * at that index. It appends them to childList and sets a new seek_all_list_adapter on the list.
 * The back button finishes the activity.
 */
package com.example.administrator.wangjie.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.adapter.seek_all_list_adapter;
import com.example.administrator.wangjie.home.bean.home_all_listview_bean;
import com.example.administrator.wangjie.home.bean.home_all_listview_children_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class seekActivity extends AppCompatActivity {

    private static final String TAG = "6161";
    @BindView(R.id.gridview_shiyan)
    ListView gridview_shiyan;
    private Request<String> request;
    /**
     * Decimal index into the top-level category array, read from the "int" extra.
     */
    private String intid;
    /**
     * Starts empty and only grows; each successful reply appends the chosen category's children.
     */
    private List<home_all_listview_children_bean> childList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek);
        ButterKnife.bind(this);
        // NoHttp is initialized before init_Data creates and queues the request.
        NoHttp.initialize(this);
        intid = getIntent().getStringExtra("int");
        init_Data();
    }

    /**
     * Returns a decimal string from 0 to 999999 with no padding; a new SecureRandom is made on
     * each call.
     */
    public String random() {//nonce参数
        SecureRandom random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));

    }

    //分类数据
    private void init_Data() {
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/product/getCategory", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);  //缓存标记
        Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(seekActivity.this, "ACCOUNTID", ""));
            parameters.put("nonce", random());
            // The sign covers only the nonce, because it is computed before the sign entry is
            // added.
            parameters.put("sign", MD5signeasy.Sort(parameters));
            DataUtil.requestDateContrl(parameters, request);
            // what 0 routes the reply to case 0 in httpListener.
            CallServer.getRequestInstance().add(seekActivity.this, 0, request, httpListener, true, false);//第二个参数是区间标识
        }

    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 replies are parsed; others are logged above and dropped.
            if (response.getHeaders().getResponseCode() == 200) {  //连接服务器成功
                if (RequestMethod.HEAD == response.request().getRequestMethod()) { //请求头
                } else {//返回正确的数据
                    JSONObject object = null;
                    // Created only when the reply code is "0".
                    Gson gson = null;
                    try {
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {//通过不同的what标示符来判断，因为ONSUC方法是同用的，这个what是请求的时候赋值的
                        case 0://分类数据
                            try {
                                if (object != null) {
                                    if (object.getString("code").equals("0")) {
                                        gson = new Gson();
                                        // The TypeToken keeps the element type, so Gson builds
                                        // home_all_listview_bean objects instead of generic maps.
                                        Type type = new TypeToken<ArrayList<home_all_listview_bean>>() {

                                                }.getType();
                                        List<home_all_listview_bean> list = gson.fromJson(object.getString("result"), type);//result里面的
                                        // A null list, for example from a JSON null result, skips
                                        // the update. intid must parse as an integer inside the
                                        // list's bounds: "2" picks the third entry's children. A
                                        // non-numeric or out-of-range value throws
                                        // NumberFormatException or IndexOutOfBoundsException, and
                                        // the JSONException catch does not handle either.
                                        if(list != null){
                                            //这个数据就是我们要的分类数据
                                            List<home_all_listview_children_bean> children = list.get(Integer.parseInt(intid)).getChildren();
                                            childList.addAll(children);
                                            // A new adapter is built over the whole childList on
                                            // each reply; no existing adapter is notified.
                                            seek_all_list_adapter adapter = new seek_all_list_adapter(seekActivity.this, childList);
                                            gridview_shiyan.setAdapter(adapter);

                                        }

                                    } else {
                                        // A non-"0" code shows the server message and leaves the
                                        // list untouched.
                                        MyToast.show(seekActivity.this, object.getString("message"));
                                        return;//弹出没有数据
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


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
