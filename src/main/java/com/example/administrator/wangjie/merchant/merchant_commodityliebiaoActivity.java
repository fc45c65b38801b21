/*
 * Shows one shop's goods list under a header with the shop name, the kkz and rqz values, the
 * address and the logo, and offers sort, search, follow and dial actions. onCreate fills the
 * header from intent extras when a nickName extra is present, then posts shop/findOne so
 * httpListener can overwrite the header and store the phone number. The list is driven by an
 * MVCPullrefshHelper over merchant_liebiao_data, and the spinner and search box change that data
 * source's parameters and then call refresh. Both network calls share httpListener and are told
 * apart by the what code: 0 for shop details and 1 for follow.
 */
package com.example.administrator.wangjie.merchant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.factory.MyLoadViewFactory;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.dianpu_xiangqing_bean;
import com.example.administrator.wangjie.home.bean.shangpin_bean;
import com.example.administrator.wangjie.home.dianpuxiangqingActivity;
import com.example.administrator.wangjie.indent.shoppingActivity;
import com.example.administrator.wangjie.merchant.adapter.merchant_liebiao_adapter;
import com.example.administrator.wangjie.merchant.data.merchant_liebiao_data;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.shiyan.ClearEditTextView;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个店铺的商品列表：店铺头部、搜索、排序、关注、电话
 */
public class merchant_commodityliebiaoActivity extends AppCompatActivity {
    /**
     * Log tag used only by onFailed.
     */
    private static final String TAG = "6161";
    ClearEditTextView main_et;
    Button guanzhu;
    PullToRefreshListView pflActivityList;
    ImageView shangbiao;
    TextView dianming;
    TextView kkz_text;
    TextView rqz_text;
    TextView address_text;
    ImageButton dianhua;
    Spinner spinner;
    /**
     * Read once from the intent and then reused everywhere: as the only request parameter, as the
     * data source key, and as the extra sent to the detail screen.
     */
    private String shopId;
    /**
     * Stays null until shop/findOne succeeds, and the dial button does nothing while it is null.
     */
    private String mobile;
    /**
     * Holds the current sort code and name filter, which mvcHelper uses on each refresh.
     */
    private merchant_liebiao_data source;
    private MVCHelper<List<shangpin_bean>> mvcHelper;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_commodityliebiao);
        ButterKnife.bind(this);
        // Must run before request creates its first NoHttp request, a few lines below.
        NoHttp.initialize(this);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        // The header is prefilled only when the caller passed a nickName, and the other extras may
        // still be null.
        if (intent.getStringExtra("nickName") != null) {
            head(intent.getStringExtra("nickName"), intent.getStringExtra("kkz"), intent.getStringExtra("rqz"),
                    intent.getStringExtra("image"), intent.getStringExtra("address"));
        }
        // 店铺详情：头部和电话
        request(0, "shop/findOne");

        myLoadViewFactory.setShowEmptyType(6);
        // The factory is configured and set through a static MVCHelper method before the helper
        // for this list is built.
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        mvcHelper = new MVCPullrefshHelper<>(pflActivityList);
        // Starts with sort code "0", which matches the spinner's first entry, and with an empty
        // name filter.
        source = new merchant_liebiao_data(this, shopId, "0", "");
        mvcHelper.setDataSource(source);
        mvcHelper.setAdapter(new merchant_liebiao_adapter(this));
        mvcHelper.refresh();

        // 位置即排序码：0 综合排序, 1 销量排序, 2 价格排序, 3 人气值
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"综合排序", "销量排序", "价格排序", "人气值"}));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used directly as the sort code, so picking 价格排序 at
                // position 2 sends "2".
                source.setData(String.valueOf(position));
                mvcHelper.refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        main_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key runs a query, and returning false leaves other editor
                // actions to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                source.setnameData(main_et.getText().toString());
                mvcHelper.refresh();
                return true;
            }
        });
    }

    /**
     * Fills the header from either the intent extras or the shop/findOne result, and Glide shows
     * R.drawable.moren when the image fails to load.
     */
    private void head(String name, String kkz, String rqz, String image, String address) {
        dianming.setText(name);
        kkz_text.setText(kkz);
        rqz_text.setText(rqz);
        address_text.setText(address);
        Glide.with(this).load(image).error(R.drawable.moren).into(shangbiao);
    }

    /**
     * POSTs to the fixed base URL plus path without using the cache, so request(1, "shop/follow")
     * posts to .../mobile/shop/follow. It sends the stored accountId as a header, using "" when
     * none is saved, and shopId as the only parameter. The what code is passed through to
     * httpListener.
     */
    private void request(int what, String path) {
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/" + path, RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        request.addHeader("accountId", SharedPreferencesUtil.get(this, "ACCOUNTID", "") + "");
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        DataUtil.requestDateContrl(map, request);
        CallServer.getRequestInstance().add(this, what, request, httpListener, true, false);
    }

    /**
     * A code other than "0" only shows the server message, whatever the what value. With code "0",
     * what 0 parses result into the header and phone, and any other what marks the shop as
     * followed. A missing key throws JSONException out of onSucceed.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            JSONObject object = new JSONObject(response.get());
            if (!"0".equals(object.getString("code"))) {
                MyToast.show(merchant_commodityliebiaoActivity.this, object.getString("message"));
            } else if (what == 0) {
                dianpu_xiangqing_bean bean = GsonControl.getPerson(object.getString("result"), dianpu_xiangqing_bean.class);
                head(bean.getNickName(), bean.getKkz(), bean.getRqz(), bean.getImage(), bean.getAddress());
                mobile = bean.getMobile();
            } else {
                guanzhu.setText("已关注");
                MyToast.show(merchant_commodityliebiaoActivity.this, "关注成功");
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Failures are only logged, so the header, the phone number and the follow button keep
            // their current state.
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.guanzhu:
                request(1, "shop/follow");
                break;
            case R.id.dianhua:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                if (mobile != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                }
                break;
            case R.id.qudianpixiangqing:
                Intent intent = new Intent(this, dianpuxiangqingActivity.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.jiahao:
                startActivity(new Intent(this, shoppingActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list helper created in onCreate.
        mvcHelper.destory();
    }
}
