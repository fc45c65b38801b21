/*
 * Loads one product by the id extra and shows its name, price, shop and image, then routes taps to
 * other screens or to a collect request. onCreate wires the seven click targets and calls request
 * with what 0; request builds a POST and queues it with httpListener, and the what value tells
 * onSucceed which reply it holds. The bean field is shared state: it stays null until a what 0
 * reply succeeds, and the shop and add-to-cart taps check it first.
 */
package com.example.administrator.wangjie.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.PopupWindow.PopupWindowBottm;
import com.example.administrator.wangjie.home.bean.commodity_xiangqing_bean;
import com.example.administrator.wangjie.indent.shoppingActivity;
import com.example.administrator.wangjie.merchant.merchant_commodityliebiaoActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：图片、名字、价格、店铺，选规格加入购物车、收藏、进店
 */
public class commodity_xiangqing_newActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used only by onFailed.
     */
    private static final String TAG = "6161";
    /**
     * Product id from the launching intent; sent under whichever key request is given and passed
     * on to the detail and evaluation screens.
     */
    private String id;
    private commodity_xiangqing_bean bean;
    private ImageView image;
    private TextView name, price, shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_xiangqing_new);
        // Runs before request below builds its first request.
        NoHttp.initialize(this);
        id = getIntent().getStringExtra("id");
        image = (ImageView) findViewById(R.id.xqn_image);
        name = (TextView) findViewById(R.id.xqn_name);
        price = (TextView) findViewById(R.id.xqn_price);
        shop = (TextView) findViewById(R.id.xqn_shop);
        for (int vid : new int[]{R.id.fanhui, R.id.xqn_desc, R.id.xqn_pingjia, R.id.xqn_jindian,
                R.id.xqn_shoucang, R.id.xqn_gouwuche, R.id.xqn_jiaru}) {
            findViewById(vid).setOnClickListener(this);
        }
        request(0, "product/findOne", "id");
    }

    /**
     * Posts id under key to the given path, so loading and collecting share it; for example
     * request(1, "collect/save", "productId") sends productId=id, and the reply comes back with
     * what 1.
     */
    private void request(int what, String path, String key) {
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/" + path, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        // The + "" concatenation turns whatever the preference holds into a String for the header.
        request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
        Map<String, String> map = new HashMap<>();
        map.put(key, id);
        DataUtil.requestDateContrl(map, request);
        CallServer.getRequestInstance().add(this, what, request, httpListener, true, false);
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            JSONObject object = new JSONObject(response.get());
            // Any code other than "0" counts as failure and only the server's message is shown,
            // leaving bean and the views as they were.
            if (!"0".equals(object.getString("code"))) {
                MyToast.show(commodity_xiangqing_newActivity.this, object.getString("message"));
            } else if (what == 0) {
                // Stores the parsed product for later taps, then fills the views from it.
                bean = GsonControl.getPerson(object.getString("result"), commodity_xiangqing_bean.class);
                name.setText(bean.getName());
                price.setText("¥" + bean.getPrice());
                shop.setText(bean.getShopName());
                // Glide shows the moren drawable instead if the image fails to load.
                Glide.with(commodity_xiangqing_newActivity.this).load(bean.getImage()).error(R.drawable.moren).into(image);
            } else {
                MyToast.show(commodity_xiangqing_newActivity.this, "收藏成功");
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged; no view changes and bean stays as it was.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    @Override
    public void onClick(View view) {
        // Cases that finish, send a request or open the popup return early; the rest set intent
        // and fall through to startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                return;
            case R.id.xqn_desc:
                intent = new Intent(this, commodity_xiangqingActivity.class);
                intent.putExtra("id", id);
                break;
            case R.id.xqn_pingjia:
                intent = new Intent(this, evaluate_allActivity.class);
                // Passes the product id under the key shopId.
                intent.putExtra("shopId", id);
                break;
            case R.id.xqn_jindian:
                // Ignored until the product load has filled bean, since the shop id comes from it.
                if (bean == null) return;
                intent = new Intent(this, merchant_commodityliebiaoActivity.class);
                intent.putExtra("shopId", bean.getShopId());
                break;
            case R.id.xqn_shoucang:
                request(1, "collect/save", "productId");
                return;
            case R.id.xqn_gouwuche:
                intent = new Intent(this, shoppingActivity.class);
                break;
            case R.id.xqn_jiaru:
                if (bean != null) {
                    new PopupWindowBottm(this, bean).showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                return;
        }
        startActivity(intent);
    }
}
