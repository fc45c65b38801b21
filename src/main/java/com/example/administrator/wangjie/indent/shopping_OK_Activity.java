/*
 * Runs the order-confirmation screen. It shows the total amount passed in the intent, loads the
 * account's delivery addresses and shows the first one, and lists the shops it receives through a
 * sticky EventBus event. Any selection or remark the user makes is read from the adapter when pay
 * is pressed. The address request is sent in onCreate and again in every onResume. Both the
 * address request and the order request use the shared request field and a single listener, which
 * dispatches on request code 1 for the address and 0 for the order. A created order opens
 * payActivity with the amount and order ids the server returned.
 */
package com.example.administrator.wangjie.indent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.adapter.shopping_ok_adapter;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shop_cartids_ok_eventbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shop_ok_cartids_evenbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shop_ok_edit_evenbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shop_ok_id_evenbean;
import com.example.administrator.wangjie.indent.shopping_bean.pay_shop_bean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_bean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_shop_bean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_ok_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.activity.new_addressActivity;
import com.example.administrator.wangjie.me.activity.bean.address_liebiao_bean;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.payActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class shopping_OK_Activity extends AppCompatActivity {
    @BindView(R.id.list_view)
    ListView list_view_ui;
    @BindView(R.id.add_address)
    TextView add_address;
    private List<shopping_ok_bean> shopping_ok_beans =new ArrayList<>();
    /**
     * Stays null until add_shops has received shop data; while it is null, init_Data_pay returns
     * without sending anything.
     */
    private shopping_ok_adapter shopping_adapter;
    @BindView(R.id.address_ok)
    RelativeLayout address_ok;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.dizhi)
    TextView dizhi;
    private static final String TAG ="6161";
    private List<shopping_counts_bean> home_categories ;
    private  JSONObject jsonObject;
    private List<shopping_counts_shop_bean> shopping_counts_shop_beans ;
    @BindView(R.id.totalAmount)
    TextView totalAmount;
    private String totalAmount_data;
    /**
     * Id of the first address in the most recent address response; it is null until one arrives
     * and is sent as addressId when the order is created.
     */
    private String address_id;
    private String type_Str;
    private List<String> list_cartids = new ArrayList<>();
    private String edit_text;
    /**
     * Every shop received through add_shops is appended here, so a second event adds its shops on
     * top of the earlier ones rather than replacing them; the adapter and the order's cart ids
     * both read this list.
     */
    private List<shopping_counts_bean> shops = new ArrayList<>();
    private String full_choose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_wu);
        ButterKnife.bind(this);
        // NoHttp must be initialized before init_data_address builds its first request a few lines
        // below.
        NoHttp.initialize(this);
        // Registration comes after ButterKnife.bind because a sticky event already posted is
        // delivered during register, so add_shops may run here and needs list_view_ui bound.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        totalAmount_data = intent.getStringExtra("totalAmount");
        Log.i(TAG, "onCreate: 一级接受"+totalAmount_data);
        totalAmount.setText(totalAmount_data);
        // onResume also calls this right after onCreate, so the first visit sends the address
        // request twice.
        init_data_address();


    }
    /**
     * Sends a signed POST for the account's addresses; its response is handled in the listener
     * under code 1.
     */
    private void init_data_address(){
        request = NoHttp.createStringRequest("https://admin.mall.example/sunday/mobile/address/select", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> bizParams = new HashMap<>();
        if (request != null) {
            // The account id comes from shared preferences and defaults to an empty string, so
            // with no stored id the header is sent empty.
            request.addHeader("accountId", ""+(String) SharedPreferencesUtil.get(this,"ACCOUNTID",""));
            bizParams.put("nonce", random());
            // The sign is computed only after the nonce is in the map so that it covers the nonce;
            // anything put afterwards would not be covered.
            bizParams.put("sign", MD5signeasy.Sort(bizParams));
            DataUtil.requestDateContrl(bizParams, request);
            // Request code 1 routes the response to the address branch of httpListener.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }
    /**
     * Being sticky, this receives the cart event even when it was posted before this activity
     * registered. The event's "counts" key is expected to hold a JSON array of shops.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void add_shops(shop_cartids_ok_eventbean event) {
        Log.i(TAG, "add_shops: 提交");
        jsonObject = event.getJsonObject();
        Log.i(TAG, "shop_full_choose:购物车的值"+jsonObject);
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<shopping_counts_bean>>() {}.getType();
        if (jsonObject != null) {
            // When "counts" is absent, optString returns an empty string, Gson turns that into
            // null, and the check below leaves shops unchanged.
            home_categories = gson.fromJson(jsonObject.optString("counts"), listType);
            if (home_categories != null) {
                shops.addAll(home_categories);
                // A new adapter is built over the whole shops list each time, replacing the one
                // the pay button reads from.
                shopping_adapter_view();
            }
        }
    }
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void xuanze_type(shop_ok_id_evenbean event) {
        int xuanzeid = event.getXuanzeid();
        Log.i(TAG, "xuanze_type: 收到的选择类型"+xuanzeid);
        // The id is kept as its decimal string, for example 2 becomes "2".
        type_Str = String.valueOf(xuanzeid);
    }
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void edit_beizhu(shop_ok_edit_evenbean event) {
        edit_text = event.getEdit_text();
        Log.i(TAG, "xuanze_type: 收到的备注"+edit_text);

    }
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void cartids(shop_ok_cartids_evenbean event) {
         list_cartids = event.getCartids();
        Log.i(TAG, "xuanze_type: 收到的备注"+edit_text);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling into this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The nonce is a decimal number from 0 to 999999 with no zero padding, for example 42 gives
     * "42".
     */
    public String random() {
        SecureRandom random = new SecureRandom();
        int number = random.nextInt(1000000);
        return String.valueOf(number);
    }
    private void init_Data_pay(){
        // Without an adapter no shops have been received, so there is nothing to order.
        if (shopping_adapter == null) {
            return;
        }
        request = NoHttp.createStringRequest("https://admin.mall.example/sunday/mobile/order/create", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> bizParams = new HashMap<>();
        Map<String, Object> bizParams_List = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", ""+(String) SharedPreferencesUtil.get(this,"ACCOUNTID",""));

            // 每个店铺的商品、配送方式和备注，也包括还没显示出来的店铺
            List<String> cartIds = new ArrayList<>();
            for (shopping_counts_bean shop : shops) {
                // Cart ids are flattened in shop order and then in product order; shops A(p1, p2)
                // and B(p3) give [p1, p2, p3].
                for (shopping_counts_shop_bean product : shop.getProducts()) {
                    cartIds.add(product.getCartId());
                }
            }
            bizParams_List.put("cartIds", cartIds);
            bizParams_List.put("sendTypes", shopping_adapter.getSendTypes());
            bizParams_List.put("remarks", shopping_adapter.getRemarks());
            // address_id may still be null if no address has loaded; HashMap accepts the null
            // value.
            bizParams.put("addressId", address_id);
            bizParams.put("nonce", random());
            // The sign is computed over bizParams only, which holds addressId and nonce; the list
            // parameters are attached separately below and are not part of its input.
            bizParams.put("sign", MD5signeasy.Sort(bizParams));
            Log.i(TAG, "init_Data: 提交订单的购物车id"+cartIds);
            Log.i(TAG, "init_Data: 提交订单的配送方式id"+shopping_adapter.getSendTypes());
            Log.i(TAG, "init_Data: 提交订单的备注"+shopping_adapter.getRemarks());
            DataUtil.requestDateContrl(bizParams, request);
            DataUtil.requestDateContrl_list(bizParams_List, request);//list
            // Request code 0 routes the response to the order branch of httpListener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    private void shopping_adapter_view() {
        shopping_adapter = new shopping_ok_adapter(this,shops);
        list_view_ui.setAdapter(shopping_adapter);
    }

    @OnClick({R.id.fanhui, R.id.add_address,R.id.pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.pay:
                init_Data_pay();
                break;
            case R.id.add_address:
                // After returning from the address screen, onResume reloads the address so a newly
                // added one is shown.
                startActivity(new Intent(this, new_addressActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        init_data_address();
    }

    /**
     * Shared by both request builders; each call replaces the previous request object.
     */
    private Request<String> request;
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            int responseCode = response.getHeaders().getResponseCode();
            // Responses with any other status are ignored, with no message to the user.
            if (responseCode == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject object = null;
                    try {
                        // If the body is not JSON, object stays null; the order branch has already
                        // shown a failure toast and both branches then skip their work.
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (what == 0) {
                            MyToast.show(shopping_OK_Activity.this, "提交订单失败");
                        }
                    }
                    switch (what) {
                        case 1://地址
                            try {
                                if (object == null) {
                                    // This break leaves the switch, so the address views keep
                                    // their current state.
                                    break;
                                }
                                // A "code" of "0" means success; a missing "code" or "message"
                                // throws JSONException, which is caught and only printed.
                                if (object.getString("code").equals("0")) {
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<ArrayList<address_liebiao_bean>>() {
                                    }.getType();
                                    List<address_liebiao_bean> address_bean = gson.fromJson(object.optString("result"),
                                            listType);
                                    // With no saved address, the add-address prompt is shown
                                    // instead of the address panel.
                                    if (address_bean == null||address_bean.isEmpty()) {
                                        add_address.setVisibility(View.VISIBLE);
                                        address_ok.setVisibility(View.GONE);
                                        break;
                                    }
                                    add_address.setVisibility(View.GONE);
                                    address_ok.setVisibility(View.VISIBLE);
                                    // Only the first address in the list is shown and used for the
                                    // order.
                                    name.setText(address_bean.get(0).getReceiveName());
                                    phone.setText(address_bean.get(0).getReceiveMobile());
                                    dizhi.setText(address_bean.get(0).getReceiveAddress());
                                    address_id = address_bean.get(0).getId();

                                } else {
                                    MyToast.show(shopping_OK_Activity.this, object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                        case 0://提交订单
                            try {
                                if (object != null) {
                                    if (object.getString("code").equals("0")) {
                                        // If the result cannot be parsed into a pay_shop_bean, no
                                        // payment screen opens, although the success log below
                                        // still runs.
                                        pay_shop_bean pay_shop_bean = GsonControl.getPerson(object.getString
                                        ("result"), com.example.administrator.wangjie.indent.shopping_bean.pay_shop_bean.class);
                                        if (pay_shop_bean != null) {
                                            String payAmount = pay_shop_bean.getPayAmount();
                                            String orderIds = pay_shop_bean.getOrderIds();
                                            Intent intent = new Intent(shopping_OK_Activity.this, payActivity
                                                    .class);
                                            intent.putExtra("qian", payAmount);
                                            intent.putExtra("orderIds", orderIds);
                                            intent.putExtra("pay_type", "indent2");
                                            startActivity(intent);
                                        }
                                        Log.i(TAG, "onSucceed: 提交订单");

                                    } else {
                                        MyToast.show(shopping_OK_Activity.this, object.getString("message"));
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
            // Failures are only logged; the user sees no message.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
}
