/*
 * Shows the user's cart as a list, keeps a running total of the selected items and sends cart
 * changes to the server. onCreate loads the cart with request code 0, fills home_categories and
 * shops from the answer, then builds the adapter. Rows report selection, quantity and delete
 * actions through EventBus events handled here on the main thread. Selection handlers edit the
 * cartid_list set and call total(), which reprices every selected product from home_categories.
 * Quantity changes, deletes and checkout each send a signed POST with codes 1, 2 and 3, and the
 * single httpListener switches on that code to handle each answer.
 */
package com.example.administrator.wangjie.indent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.adapter.shopping_adapter;
import com.example.administrator.wangjie.indent.data.shopping_data;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.delete_shop_evenbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.jia_num_eventbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.minus_shopping_full_choose_bean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shop_cartids_ok_eventbean;
import com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean.shopping_full_choose_bean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_bean;
import com.example.administrator.wangjie.indent.shopping_bean.shopping_counts_shop_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.merchant.bean.eventbus_bean.add_shopsEvent;
import com.example.administrator.wangjie.merchant.bean.eventbus_bean.minus_shopsEvent;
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
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class shoppingActivity extends Activity {


    private static final String TAG = "6161";
    @BindView(R.id.listview_counts)
    ListView listview_counts;
    private shopping_adapter adapter;
    /**
     * Cart groups parsed from the load answer; total() and the delete answer iterate these same
     * objects, so both depend on the load answer having filled this field.
     */
    private List<shopping_counts_bean> home_categories;
    private shopping_data source;
    private Request<String> request;
    /**
     * Groups handed to the adapter; the delete answer rebuilds it from home_categories and keeps
     * only groups that still have products.
     */
    private List<shopping_counts_bean> shops = new ArrayList<>();
    /**
     * Sum of price × quantity over the selected cart ids, recomputed from zero by every total()
     * call.
     */
    private BigDecimal price_new = BigDecimal.ZERO;
    private int price_full;
    @BindView(R.id.qian_text)
    TextView qian_text;
    @BindView(R.id.xuanzezuizhong)
    ImageButton xuanzezuizhong;
    @BindView(R.id.jiesuan)
    Button jiesuan;
    /**
     * State of the select-all button: 0 shows cc1 and the next click selects all, 1 shows cc2 and
     * the next click clears.
     */
    private int flag = 0;
    private shopping_adapter shopping_adapter;
    /**
     * Passed to each new adapter as "ok" or "no"; it stays null until the select-all button is
     * first clicked.
     */
    private String full_choose;
    private String cartid;
    private String add_minus_cartid;
    private String add_nums;
    private String delete_cartid;
    /**
     * Cart ids sent by the delete request; it holds only the latest delete event's value.
     */
    private ArrayList<String> list_cartids = new ArrayList<>();
    /**
     * list_add_cartids and list_add_nums are parallel: index i of one belongs to index i of the
     * other, and forget_num keeps at most one entry per cart id.
     */
    private ArrayList<String> list_add_cartids = new ArrayList<>();
    private ArrayList<String> list_add_nums = new ArrayList<>();
    /**
     * Selected cart ids; because it is a set, selecting an id twice stores it once, and one
     * removal unselects it.
     */
    private HashSet<String> cartid_list = new HashSet<>();
    private HashSet<String> list_add_cartids_ha = new HashSet<>();
    private HashSet<String> list_add_nums_ha = new HashSet<>();
    /**
     * Copy of the selection taken at checkout, sent as cartIds and logged when checkout succeeds.
     */
    private ArrayList<String> cartid_list_new = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        // NoHttp is initialized before initlist() creates the first request below.
        NoHttp.initialize(this);
        ButterKnife.bind(this);
        // Registering before the cart loads means row events reach the handlers here; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this); // 注册到事件分发中心
        initlist();
    }

    @OnClick({R.id.fanhui, R.id.xuanzezuizhong,R.id.jiesuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                this.finish();
                break;
            case R.id.xuanzezuizhong:
                // Each click flips flag and rebuilds the adapter with the new full_choose, so the
                // rows redraw with every item selected or cleared.
                switch (flag) {
                    case 0:
                        xuanzezuizhong.setImageResource(R.drawable.cc2);
                        full_choose = "ok";
                        shopping_adapter_view();
                        flag = 1;
                        break;
                    case 1:
                        xuanzezuizhong.setImageResource(R.drawable.cc1);
                        full_choose = "no";
                        shopping_adapter_view();
                        flag = 0;
                        break;
                }

                break;
            case R.id.jiesuan:
                init_data_ok();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void add_shops(add_shopsEvent bean) {

        // Selecting a row adds its id and reprices everything; an id that is already selected is
        // not counted twice.
        cartid = bean.getCartid();
        cartid_list.add(cartid);
        total();
        Log.i(TAG, "shop_full_choose: 添加的购物车id" + cartid_list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void minus_shops(minus_shopsEvent bean) {
        cartid = bean.getCartid();
        cartid_list.remove(cartid);
        total();

        Log.i(TAG, "shop_full_choose: 取消的购物车id" + cartid_list);
        // When the total drops to zero, for example after the last selected item is removed, the
        // select-all button goes back to cc1 and flag to 0, so the next click selects all again.
        if (price_new.signum() == 0) {
            xuanzezuizhong.setImageResource(R.drawable.cc1);
            flag = 0;
            Log.i(TAG, "minus_shops: 等于0时取消对号");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shop_full_choose(shopping_full_choose_bean bean) {
        // Unlike add_shops, the id stays local and the cartid field is left unchanged.
        String cartid_full = bean.getCartid();
        cartid_list.add(cartid_full);
        total();
        Log.e(TAG, "shop_full_choose: 全选单选切换的值" + price_new);
        Log.i(TAG, "shop_full_choose: 全选的值" + price_new);
        Log.i(TAG, "shop_full_choose: 最终的值" + qian_text.getText().toString());
        Log.i(TAG, "shop_full_choose: 全选的购物车id的单个" + cartid_full);
        Log.i(TAG, "shop_full_choose: 全选的购物车id" + cartid_list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void minus_shop_full_choose(minus_shopping_full_choose_bean bean) {
        cartid = bean.getCartid();
        cartid_list.remove(cartid);
        total();
        Log.i(TAG, "shop_full_choose: 取消全选的购物车id" + cartid_list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jia_shop_num(jia_num_eventbean bean) {

        // Example: events (A, 2) then (A, 3) leave list_add_cartids as [A] and list_add_nums as
        // [3], because forget_num drops A's old pair before the new pair is appended.
        add_minus_cartid = bean.getCart_id();
        forget_num(add_minus_cartid);
        list_add_cartids.add(add_minus_cartid);

        add_nums = String.valueOf(bean.getNum());
        list_add_nums.add(add_nums);
        // num() posts the whole accumulated lists, so each update request repeats every earlier
        // changed item with its latest count.
        num();
        total();
        // 商品数量变化 将ID存入list中
        Log.i(TAG, "jia_shop_num: 添111加");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete_shop(delete_shop_evenbean bean) {

        delete_cartid = bean.getCartIds();
        // Clearing first makes the delete request carry only this event's ids; the delete answer
        // also reads list_cartids to know which products to drop.
        list_cartids.clear();
        list_cartids.add(delete_cartid);
        // 删除商品
        Log.i(TAG, "jia_shop_num: 添111加");
        delete_shop_data();
    }

    // 同一商品只留最新的数量，两个列表按位置对应
    private void forget_num(String cartid) {
        // Removal is by the same index in both lists, so they stay aligned; an id that is not
        // present leaves both unchanged.
        int i = list_add_cartids.indexOf(cartid);
        if (i >= 0) {
            list_add_cartids.remove(i);
            list_add_nums.remove(i);
        }
    }

    // 合计：勾选商品的单价 × 数量之和
    private void total() {
        // Starting from 0.00 keeps at least two decimal places; for example a selected product
        // priced 12.50 with quantity 3 adds 37.50, and an empty selection shows 0.00.
        price_new = new BigDecimal("0.00");
        for (shopping_counts_bean shop : home_categories) {
            for (shopping_counts_shop_bean product : shop.getProducts()) {
                if (cartid_list.contains(product.getCartId())) {
                    price_new = price_new.add(new BigDecimal(product.getPrice()).multiply(new BigDecimal(product.getNum())));
                }
            }
        }
        qian_text.setText("" + price_new);
    }

    private void init_data_ok() {
        // Copies the set into a list, so the request carries the ids selected at this moment and
        // later selection changes do not alter it.
        cartid_list_new=new ArrayList(cartid_list);
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/count/countCart", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> params = new HashMap<>();
        Map<String, Object> keysValues = new HashMap<>();


        if (request != null) {

            // Every request identifies the user by the account id kept in SharedPreferences, sent
            // as a header.
            request.addHeader("accountId", ""+SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            keysValues.put("cartIds", cartid_list_new);
            Log.i(TAG, "init_data_ok: 结算购物车的cartids"+cartid_list_new);
            request.add("sendTypes", "1");

            // The sign is computed from params while it holds only the nonce; cartIds travel
            // separately through keysValues.
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            DataUtil.requestDateContrl_list(keysValues, request);
            // Code 3 routes the answer to the checkout branch of httpListener.
            CallServer.getRequestInstance().add(this, 3, request, httpListener, true, false);

        }
    }

    private void delete_shop_data() {
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/cart/delete", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> params = new HashMap<>();
        Map<String, Object> keysValues = new HashMap<>();


        if (request != null) {

            request.addHeader("accountId", ""+SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            keysValues.put("cartIds", list_cartids);
            Log.i(TAG, "delete_shop_data: 购物车删除的id"+list_cartids);

            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            DataUtil.requestDateContrl_list(keysValues, request);
            // Code 2 routes the answer to the delete branch, which removes the listed products
            // locally.
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);

        }
    }

    private void num() {

        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/cart/update", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> params = new HashMap<>();
        Map<String, Object> keysValues = new HashMap<>();


        if (request != null) {
            request.addHeader("accountId", ""+SharedPreferencesUtil.get(this, "ACCOUNTID", ""));

            keysValues.put("cartIds", list_add_cartids);
            keysValues.put("nums", list_add_nums);
            Log.i(TAG, "num: 购物车数据变化的数目集合"+list_add_nums);
            Log.i(TAG, "num: 购物车数据变化时的id集合"+list_add_cartids);
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);
            DataUtil.requestDateContrl_list(keysValues, request);
            // Code 1 routes the answer to the branch that only logs success or shows the server's
            // message.
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);

        }
    }

    /**
     * Returns a number from 0 to 999999 as a decimal string, used as each request's nonce before
     * signing.
     */
    public String random() {
        Random random = new SecureRandom();
        int nonce = random.nextInt(1000000);
        return String.valueOf(nonce);
    }

    private void initlist() {

        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/cart/getCart", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> params = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId", ""+SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            params.put("nonce", random());
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);

            // Code 0 routes the answer to the branch that parses the cart and builds the list.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    /**
     * Serves all four requests; the what code picks the branch, and answers with a status other
     * than 200, or to a HEAD request, are ignored.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // 请求成功。
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD == response.request().getRequestMethod()) {
                    return;
                }
                JSONObject body = null;
                try {
                    // A body that is not valid JSON is logged and dropped, so no branch runs.
                    body = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                switch (what) {
                    case 0:
                        try {
                            // Code "0" means success; any other code shows the server's message.
                            // On success the counts array inside result becomes home_categories.
                            if (body != null && body.getString("code").equals("0")) {
                                Gson gson = new Gson();
                                JSONObject result = new JSONObject(body.optString("result"));
                                Type type = new TypeToken<ArrayList<shopping_counts_bean>>() {
                                }.getType();
                                home_categories = gson.fromJson(result.optString("counts"), type);
                                if (home_categories != null) {
                                    // shops is appended to, not replaced, and the adapter is
                                    // rebuilt over it; a null counts value leaves the list as it
                                    // was.
                                    shops.addAll(home_categories);
                                    shopping_adapter_view();
                                }

                            } else {
                                MyToast.show(shoppingActivity.this, body.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:

                        try {
                            if (body != null && body.getString("code").equals("0")) {
                                Log.i(TAG, "onSucceed: 商品数量变化");
                            } else {
                                MyToast.show(shoppingActivity.this, body.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:

                        try {
                            if (body != null && body.getString("code").equals("0")) {
                                Log.i(TAG, "购物车删除成功");
                                // shops is rebuilt from home_categories after every product whose
                                // id was deleted has been removed.
                                shops.clear();
                                for (shopping_counts_bean shop : home_categories) {
                                    // Iterating over a copy lets the loop remove from the real
                                    // product list without a ConcurrentModificationException.
                                    for (shopping_counts_shop_bean product : new ArrayList<>(shop.getProducts())) {
                                        if (list_cartids.contains(product.getCartId())) {
                                            shop.getProducts().remove(product);
                                            // Calling minus_shops directly drops the id from the
                                            // selection and reprices, and forget_num drops any
                                            // pending quantity for it, so the deleted item leaves
                                            // both the total and later update requests.
                                            minus_shops(new minus_shopsEvent(product.getPrice(), product.getCartId()));
                                            forget_num(product.getCartId());
                                        }
                                    }
                                    // A group left with no products is not put back into shops, so
                                    // it disappears from the list.
                                    if (!shop.getProducts().isEmpty()) {
                                        shops.add(shop);
                                    }
                                }
                                // Refreshes the rows after shops has been rebuilt in place.
                                shopping_adapter.notifyDataSetChanged();

                                Log.i(TAG, "onSucceed: 到这里");



                            } else {
                                MyToast.show(shoppingActivity.this, body.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 3:
                        try {
                            if (body != null && body.getString("code").equals("0")) {
                                Log.i(TAG, "购物车结算成功");
                                // result is read twice: as a JSONObject posted to the next screen,
                                // and as a shopping_counts_bean whose totalAmount goes into the
                                // Intent; totalAmount stays null if that parse yields null.
                                JSONObject result = new JSONObject(body.optString("result"));

                                shopping_counts_bean shopping_counts_bean = GsonControl.getPerson(body.getString("result"), shopping_counts_bean.class);
                                String totalAmount = null;
                                if (shopping_counts_bean != null) {
                                    totalAmount = shopping_counts_bean.getTotalAmount();
                                }
                                Intent intent = new Intent(shoppingActivity.this, shopping_OK_Activity.class);
                                intent.putExtra("totalAmount", totalAmount);
                                // Posting it sticky lets the started screen receive it even if
                                // that screen registers after the post.
                                EventBus.getDefault().postSticky(new shop_cartids_ok_eventbean(result));

                                Log.i(TAG, "onSucceed: 一级发送"+cartid_list_new);

                                startActivity(intent);
                            } else {
                                MyToast.show(shoppingActivity.this, body.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // 请求失败。
            Log.e(TAG, "onFailed: " + exception);
        }
    };


    /**
     * A fresh adapter is created each time, so rows take the current full_choose value; it runs
     * after the load and on each select-all click.
     */
    private void shopping_adapter_view() {
        shopping_adapter = new shopping_adapter(shoppingActivity.this, shops, full_choose);
        listview_counts.setAdapter(shopping_adapter);
        listview_counts.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

    }


}
