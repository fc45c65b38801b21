/*
 * Builds the order home screen: a signed POST to getIndexData is sent on create and again on every
 * resume. On a "0" reply, Gson turns the result's "order" into a latest-order card and its
 * "products" into a list. The order's shop id and order id are kept in fields and used later by
 * the click handler. The click handler opens the order detail, the shop's product list, the
 * collection screen, or indent_tab_Activity with a type_indent value from "0" to "5".
 */
package com.example.administrator.wangjie.indent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.commmon.MyListview_home;
import com.example.administrator.wangjie.indent.adapter.indent_ui_list_adapter;
import com.example.administrator.wangjie.indent.indent_bean.indent_ui_bean;
import com.example.administrator.wangjie.indent.indent_bean.indent_ui_bean_order;
import com.example.administrator.wangjie.indent.indent_bean.indent_ui_bean_order_products;
import com.example.administrator.wangjie.indent.indent_bean.indent_ui_bean_products;
import com.example.administrator.wangjie.indent.indent_tab_Activity;
import com.example.administrator.wangjie.indent.indentxiangqingActivity;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.activity.collect_Activity;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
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

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class indent_ui extends Fragment {
    private static final String TAG = "6161";
    /**
     * Every view field below is filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.listWiew)
    MyListview_home listview_gl;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.shangpinming)
    TextView shangpinming;
    @BindView(R.id.shangpintu)
    ImageView shangpintu;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.kuanshi)
    TextView kuanshi;
    @BindView(R.id.shangpinshu)
    TextView shangpinshu;
    @BindView(R.id.add_order)
    LinearLayout add_order;
    @BindView(R.id.Lin_list)
    LinearLayout Lin_list;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.dianming)
    TextView dianming;
    /**
     * shopId and order_id stay null until an order with an id other than "0" has loaded, and
     * onClick passes them on as they are.
     */
    private String shopId;
    private String order_id;


    private indent_ui_bean indent_ui_bean;
    /**
     * Replaced with a new list on each successful load.
     */
    private List<indent_ui_bean_products> productList =new ArrayList<indent_ui_bean_products>();

    /**
     * initData reassigns this field each time it runs, so onDestroy can only cancel the latest
     * request.
     */
    private Request<String> request;

    @BindView(R.id.productNum)
    TextView productNum;
    @BindView(R.id.statusStr)
    TextView statusStr;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater
                .inflate(R.layout.activity_indent_ui, null);

        // Views are bound before initData runs, so the response handler finds them set.
        ButterKnife.bind(this, view);
        NoHttp.initialize(getContext());
        // Lets ImmersionBar adjust the toolbar for the status bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
       //初始化网络请求的参数
        initData();
        return view;
    }


    /**
     * Nonce from 0 to 999999 as unpadded decimal, for example 7 gives "7".
     */
    public String random() {

        SecureRandom rand = new SecureRandom();

        return String.valueOf(rand.nextInt(1000000));

    }

    private void initData() {
        request = NoHttp.createStringRequest("https://orders.example/sunday/mobile/order/getIndexData", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {

            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            map.put("nonce", random());
            // Here the sign covers only the nonce, because no other entry is in the map yet.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // Tag 0 selects the parsing branch in httpListener.
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i(TAG, "onSucceed: "+response);
            if (response.getHeaders().getResponseCode() == 200) {
                // 200判断请求成功
                if (RequestMethod.HEAD == response.request().getRequestMethod()) {

                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only tag 0 is parsed, which is the tag initData sends.
                    if (what == 0) {
                        try {

                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                Gson gson = new Gson();

                                // If "result" is missing, optString returns an empty string, the
                                // JSONObject constructor throws, and the catch below ends handling
                                // with no views changed.
                                JSONObject result = new JSONObject(jsonObject.optString("result"));
                               // Type token Gson needs to build a typed List of
                               // indent_ui_bean_products from the "products" array.
                               Type tokens=new TypeToken<List<indent_ui_bean_products>>(){}.getType();
                                Type token=new TypeToken<List<indent_ui_bean_order_products>>(){}.getType();


                                // Gson returns null for an empty string, so a reply with no
                                // "order" hides the order card.
                                indent_ui_bean_order bean  = gson.fromJson(result.optString("order"),indent_ui_bean_order.class);
                                List<indent_ui_bean_order_products> ordersInfos = bean != null ? bean.getProducts() : null;

                                List<indent_ui_bean_products> bean_products = gson.fromJson(result.optString("products"), tokens);

                                //订单
                                if (bean != null&&!bean.getId().equals("0")) {
                                    add_order.setVisibility(View.VISIBLE);
                                    dianming.setText(bean.getShopName());
                                    statusStr.setText(bean.getStatusStr());
                                    productNum.setText(bean.getProductNum());
                                    shangpinshu.setText(bean.getTotalAmount());
                                    shopId = bean.getShopId();
                                    order_id = bean.getId();
                                    // Every product writes into the same single set of views, so
                                    // with three products the card ends up showing the third
                                    // product's name, style, price and image.
                                    for (int i=0;i<ordersInfos.size();i++){
                                        shangpinming.setText(ordersInfos.get(i).getName());
                                        kuanshi.setText(ordersInfos.get(i).getStandard());
                                        money.setText(ordersInfos.get(i).getPrice());

                                       // Loads the image cropped to a circle, caches it on disk,
                                       // and shows R.drawable.moren if loading fails.
                                       Glide.with(getContext()).load(ordersInfos.get(i).getImage()).error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().bitmapTransform(new CropCircleTransformation(getContext())).into(shangpintu);

                                    }

                                }else if (bean == null || bean.getId().equals("0")){
                                    add_order.setVisibility(View.GONE);
                                }


                                // When "products" is absent, the list and its adapter keep their
                                // previous contents.
                                if (bean_products!=null){
                                    Lin_list.setVisibility(View.VISIBLE);
                                    productList =new ArrayList<indent_ui_bean_products>();
                                    productList.addAll(bean_products);
                                     // A new adapter is built over the fresh list and set on the
                                     // list view on each load.
                                     indent_ui_list_adapter indent_goods_item_adapter = new indent_ui_list_adapter(getContext(), productList);

                                    listview_gl.setAdapter(indent_goods_item_adapter);
                                }





                            } else if (jsonObject != null) {
                                // Any non-"0" code shows the server's message text.
                                MyToast.show(getContext(), jsonObject.getString("message"));
                            }
                        } catch (JSONException w) {
                            w.printStackTrace();
                        }
                    }

                }
            } else {

            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
// Failures are only logged, and the views keep whatever they showed before.
Log.e(TAG, "onFailed: "+exception );
        }
    };




    /**
     * One handler serves all nine buttons and branches on the view id.
     */
    @OnClick({R.id.shangpin1, R.id.daifukuan, R.id.daifapei, R.id.daijiaojie, R.id.daipingjia, R.id.tuikuan, R.id.chakanquanbu, R.id.quanbudingdan, R.id.indent_shangjia})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.shangpin1:
                intent = new Intent(getActivity(), indentxiangqingActivity.class);
                // Sends null if no order has loaded yet.
                intent.putExtra("order_id",order_id);
                Log.i(TAG, "onClick: 到订单详情的id"+order_id);
                startActivity(intent);
                break;
            case R.id.daifukuan:
                intent = new Intent(getActivity(), indent_tab_Activity.class);
                // Each tab button opens indent_tab_Activity with its own type_indent value from
                // "1" to "5", and the button for all orders passes "0".
                intent.putExtra("type_indent", "1");

                startActivity(intent);

                break;
            case R.id.daifapei:
                intent = new Intent(getActivity(), indent_tab_Activity.class);
                intent.putExtra("type_indent", "2");
                startActivity(intent);

                break;
            case R.id.daijiaojie:
                intent = new Intent(getActivity(), indent_tab_Activity.class);
                intent.putExtra("type_indent", "3");

                startActivity(intent);

                break;
            case R.id.daipingjia:
                intent = new Intent(getActivity(), indent_tab_Activity.class);
                intent.putExtra("type_indent", "4");
                startActivity(intent);


                break;
            case R.id.tuikuan:
                intent = new Intent(getActivity(), indent_tab_Activity.class);
                intent.putExtra("type_indent", "5");
                startActivity(intent);

                break;
            case R.id.chakanquanbu:
                // Opens the collection screen with no extras.
                intent = new Intent(getActivity(), collect_Activity.class);

                startActivity(intent);

                break;
            case R.id.quanbudingdan:
                intent = new Intent(getActivity(), indent_tab_Activity.class);
                intent.putExtra("type_indent", "0");

                startActivity(intent);

                break;
            case R.id.indent_shangjia:
                intent = new Intent(getActivity(), merchant_commodityliebiaoActivity.class);
                // Shop id of the latest order, null before any order has loaded.
                intent.putExtra("shopId",shopId);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs the index request again so the card and product list refresh whenever the fragment
        // returns.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest index request if it has not finished, so its listener does not run
        // after destruction.
        if (request != null) {
            request.cancel();
        }
    }
}
