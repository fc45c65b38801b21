/*
 * Shows top-level categories in a list filled from one POST request sent in onCreate. The
 * request's response goes to httpListener, which parses the JSON, appends the entries to the list
 * the adapter already wraps, and refreshes it. Tapping a row opens seekActivity with the row
 * position as a string extra.
 */
package com.example.administrator.wangjie.shiyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.adapter.home_all_adapter;
import com.example.administrator.wangjie.home.bean.home_all_listview_bean;
import com.example.administrator.wangjie.home.seekActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部分类：一级分类列表，点开看它的子分类
 */
public class gridview_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    /**
     * The adapter is built over this exact list, so adding to it and notifying updates the screen.
     */
    private List<home_all_listview_bean> list = new ArrayList<>();
    private home_all_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview_);
        // NoHttp is initialised here before any request is created below.
        NoHttp.initialize(this);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.gridview_all_list);
        adapter = new home_all_adapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(gridview_Activity.this, seekActivity.class);
                // The position is sent as a string under the key "int", so the receiver must read
                // a string extra.
                intent.putExtra("int", String.valueOf(position));
                startActivity(intent);
            }
        });
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/product/getCategory", RequestMethod.POST);
        // Skips the cache, so each launch of this screen hits the network.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        // The stored account id is sent as a header; the + "" turns the stored value into a
        // string.
        request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
        CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
    }

    /**
     * Created as a field initializer, so it already exists when onCreate passes it to CallServer.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            JSONObject object = new JSONObject(response.get());
            // Only code "0" is treated as success; any other code shows the server's message as a
            // toast.
            if ("0".equals(object.getString("code"))) {
                // The TypeToken keeps the generic element type so Gson builds
                // home_all_listview_bean items, not plain maps.
                List<home_all_listview_bean> result = new Gson().fromJson(object.getString("result"),
                        new TypeToken<ArrayList<home_all_listview_bean>>() {
                        }.getType());
                // Results are appended, not replacing earlier entries; each onCreate sends one
                // request.
                list.addAll(result);
                adapter.notifyDataSetChanged();
            } else {
                MyToast.show(gridview_Activity.this, object.getString("message"));
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // A failure is only logged, leaving the list as it was.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
}
