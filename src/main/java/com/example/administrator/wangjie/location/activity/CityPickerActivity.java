/*
 * Lets the user pick a city from a list loaded from the server. onCreate sets up the list and
 * posts a request. httpListener parses each province's children into city beans and appends them
 * to both cities and the adapter in the same order, so a list position indexes straight into
 * cities. A tap posts a home_city_id_event with the city id and name, returns the name as the
 * picked_city result and closes the activity.
 */
package com.example.administrator.wangjie.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.city_dw_children_bean;
import com.example.administrator.wangjie.home.bean.eventbus_bean.home_city_id_event;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市：各省的城市列表，选中后返回 picked_city 并通知首页
 */
public class CityPickerActivity extends AppCompatActivity {
    private static final String TAG = "6161";
    /**
     * Kept parallel to adapter: entry n here is row n on screen.
     */
    private List<city_dw_children_bean> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        // NoHttp is initialised before the request below is created.
        NoHttp.initialize(this);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.city_picker_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for cities because both lists are appended together in
                // onSucceed.
                city_dw_children_bean city = cities.get(position);
                EventBus.getDefault().post(new home_city_id_event(city.getId(), city.getName()));
                // The caller receives only the name; the id travels through the posted event.
                setResult(RESULT_OK, new Intent().putExtra("picked_city", city.getName()));
                finish();
            }
        });
        Request<String> request = NoHttp.createStringRequest("https://app.mall.example/sunday/mobile/area/getCityByPy", RequestMethod.POST);
        // Always goes to the network; no cached list is used.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        // The accountId header comes from saved preferences with an empty default; the + "" turns
        // whatever get returns into a String.
        request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
        // The response is delivered to httpListener below with what set to 0.
        CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            JSONObject object = new JSONObject(response.get());
            // Any code other than "0" is treated as an error: the server's message is shown as a
            // toast and the list stays as it is.
            if (!"0".equals(object.getString("code"))) {
                MyToast.show(CityPickerActivity.this, object.getString("message"));
                return;
            }
            JSONArray provinces = object.getJSONArray("result");
            for (int i = 0; i < provinces.length(); i++) {
                // Each province's children field is read as a JSON string and parsed by Gson into
                // city beans; a province without that field throws JSONException.
                List<city_dw_children_bean> items = new Gson().fromJson(provinces.getJSONObject(i).getString("children"),
                        new TypeToken<ArrayList<city_dw_children_bean>>() {
                        }.getType());
                for (city_dw_children_bean city : items) {
                    cities.add(city);
                    adapter.add(city.getName());
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged; the list stays empty and the user sees no message.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
}
