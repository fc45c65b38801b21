/*
 * Shows the account's shipping addresses in a list and lets the user delete one or mark one as the
 * default. The list, set-default and delete requests are built the same way: the saved ACCOUNTID
 * goes into an accountId header, and a random nonce plus an MD5signeasy.Sort signature go into the
 * parameters. CallServer then queues each request with a what code of 2, 0 or 1, and one shared
 * httpListener switches on that code. After a successful set-default or delete it calls inData_new
 * again, so the list is reloaded from the server rather than edited in place. A footer row opens
 * new_addressActivity to add an address.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.adapter.address_liebiao_adapter;
import com.example.administrator.wangjie.me.activity.bean.address_liebiao_bean;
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

//收件人地址列表页
public class address_liebiao_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    /**
     * Holds only the most recently built request; each request method overwrites it before
     * queuing. The what code, not this field, is what identifies which call a response belongs to.
     */
    private Request<String> request;
    @BindView(R.id.listview_ui)
    ListView listview_ui;

    /**
     * Backing list given to each new adapter. A list response clears and refills this same
     * instance instead of replacing it.
     */
    private List<address_liebiao_bean> listview_data = new ArrayList<>();
    /**
     * Address chosen by the last delete or set-default tap. initData_delete and initData_mr read
     * its id, so a tap must set it before either of them runs.
     */
    private address_liebiao_bean address_liebiao_bean;

    /**
     * Single callback for all three requests. The what value matches the code each request method
     * passes to CallServer.add: initData_mr uses 0, initData_delete uses 1 and inData_new uses 2.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 responses are processed; any other status is dropped without a message
            // to the user.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) { // 请求方法为HEAD时不用処理body。
                    JSONObject jsonObject = null;
                    // A body that is not valid JSON leaves jsonObject null, and the early return
                    // below then skips every case.
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) {
                        return;
                    }

                    switch (what) {
                        case 0://设为默认
                            try {
                                // The server reports success as the string code "0". Any other
                                // code shows the server's message field as a toast.
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    MyToast.show(address_liebiao_Activity.this, "已设置为默认地址");
                                    // Reloads the list so the default marker shows what the server
                                    // now holds.
                                    inData_new();
                                } else {
                                    MyToast.show(address_liebiao_Activity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1://删除地址
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    // A successful delete shows no toast; the reload is what
                                    // removes the row.
                                    inData_new();
                                } else {
                                    MyToast.show(address_liebiao_Activity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2://地址列表数据
                            try {
                                if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<address_liebiao_bean>>() {
                                    }.getType();
                                    // Gson turns the "result" array into beans using the TypeToken
                                    // list type. A null result leaves the current list and adapter
                                    // as they were.
                                    List<address_liebiao_bean> address_liebiao_bean_list = gson.fromJson(jsonObject.optString("result"), type);
                                    if (address_liebiao_bean_list != null) {
                                        listview_data.clear();
                                        listview_data.addAll(address_liebiao_bean_list);
                                        // A new adapter is created on every successful load, and
                                        // its listener captures that adapter. Taps therefore look
                                        // items up in the adapter currently shown.
                                        final address_liebiao_adapter address_liebiao_adapter_new = new address_liebiao_adapter(address_liebiao_Activity.this, listview_data);
                                        listview_ui.setAdapter(address_liebiao_adapter_new);
                                        address_liebiao_adapter_new.setListItemClickListener(new address_liebiao_adapter.ListItemClickListener() {
                                            @Override
                                            public void onListItemClick(int p) {//删除点击事件
                                                // The tapped item is stored in the shared field
                                                // first, because initData_delete builds its request
                                                // from that field.
                                                address_liebiao_bean = (address_liebiao_bean) address_liebiao_adapter_new.getItem(p);
                                                initData_delete();
                                            }

                                            @Override
                                            public void onSureItemClick(int p) {//设为默认点击事件
                                                // Same pattern for set-default: store the item
                                                // first, then send the request that reads its id.
                                                address_liebiao_bean = (address_liebiao_bean) address_liebiao_adapter_new.getItem(p);
                                                initData_mr();
                                            }

                                            @Override
                                            public void onPayItemClick(int p) {

                                            }
                                        });
                                    }
                                } else {
                                    MyToast.show(address_liebiao_Activity.this, jsonObject.getString("message"));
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
            // Failures are only logged; the list keeps whatever it last showed.
            Log.e("6161", "onFailed: " + exception);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_liebiao_);
        ButterKnife.bind(this);
        // NoHttp is initialized before inData_new creates the first request.
        NoHttp.initialize(this);
        // initView runs before the first load so both footers are in place before setAdapter.
        // Older Android versions require footers to be added before an adapter is set.
        initView();
        inData_new();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up an address added in new_addressActivity. On first launch
        // this runs right after onCreate, so the list is requested twice.
        inData_new();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewFooter_new = layoutInflater.inflate(R.layout.add_view_, null);
        View viewFooter = layoutInflater.inflate(R.layout.list_address_liebiao_add, null);
        // Footers are added in this order, so the add-address row sits below the add_view_ footer.
        listview_ui.addFooterView(viewFooter_new, null, true);
        listview_ui.addFooterView(viewFooter, null, true);
        // Only the second footer responds to clicks.
        viewFooter.setOnClickListener(new View.OnClickListener() {//新增收货地址
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(address_liebiao_Activity.this, new_addressActivity.class);
                startActivity(intent);
            }
        });

    }

    //新的数据获取
    private void inData_new() {
        //地址列表
        String url = "https://admin.shop.example/sunday/mobile/address/select";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // ONLY_REQUEST_NETWORK bypasses NoHttp's cache, so every load reflects the server.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);


        final Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            String Accountid = (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "");
            // The user is identified by this header, not by a signed body parameter.
            request.addHeader("accountId", Accountid + "");
            parameters.put("nonce", random());
            // sign is computed over the map after nonce is added and before DataUtil copies the
            // map onto the request. Anything added to the map after this line would not be covered
            // by the signature.
            parameters.put("sign", MD5signeasy.Sort(parameters));
            DataUtil.requestDateContrl(parameters, request);
            // what = 2 routes the reply to the list case. The two boolean flags are passed the
            // same way by every request in this class.
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
        }
    }

    /**
     * Nonce is the decimal string of a SecureRandom int from 0 to 999999. For example, 48213
     * becomes "48213"; it is not zero-padded, so its length varies.
     */
    public String random() {
        Random random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000));
    }

    //设为默认
    private void initData_mr() {
        String url = "https://admin.shop.example/sunday/mobile/address/setDefault";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);


        final Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            String Accountid = (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "");
            request.addHeader("accountId", Accountid + "");
            // Requires address_liebiao_bean to have been set by a tap. Its id is both sent and
            // included in the signature.
            parameters.put("addressId", address_liebiao_bean.getId());
            parameters.put("nonce", random());
            parameters.put("sign", MD5signeasy.Sort(parameters));
            DataUtil.requestDateContrl(parameters, request);
            // what = 0 routes the reply to the set-default case.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    //删除
    private void initData_delete() {
        String url = "https://admin.shop.example/sunday/mobile/address/delete";
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);


        final Map<String, String> parameters = new HashMap<>();
        if (request != null) {
            String Accountid = (String) SharedPreferencesUtil.get(this, "ACCOUNTID", "");
            request.addHeader("accountId", Accountid + "");
            // Same id-then-nonce-then-sign order as initData_mr, so the signature covers
            // addressId.
            parameters.put("addressId", address_liebiao_bean.getId());
            parameters.put("nonce", random());
            parameters.put("sign", MD5signeasy.Sort(parameters));
            DataUtil.requestDateContrl(parameters, request);
            // what = 1 routes the reply to the delete case, which reloads the list on success.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }
}
