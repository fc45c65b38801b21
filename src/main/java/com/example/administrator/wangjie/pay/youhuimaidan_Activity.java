/*
 * Lets the user type an amount to pay at a shop and shows the discounted amount the server works
 * out. Shop name, address and id arrive as Intent extras. Each edit of the price field posts the
 * amount, a random nonce and a signature. The reply then shows the paid amount, the saving and the
 * paid-to-entered ratio, while an empty field or a network failure hides them. Confirming sends
 * the shown paid amount and the shop id on to payActivity. Replies reach httpListener through
 * CallServer under request code 0.
 */
package com.example.administrator.wangjie.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class youhuimaidan_Activity extends AppCompatActivity {

    private static final String TAG = "6161";
    /**
     * Replaced by a new request on every edit of the price field.
     */
    private Request<String> request;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.dingweidizhi)
    TextView dingweidizhi;
    @BindView(R.id.ed_price)
    EditText ed_price;
    @BindView(R.id.youhuai_price)
    TextView youhuai_price;
    @BindView(R.id.shifu)
    TextView shifu;
    @BindView(R.id.shifu_text)
    TextView shifu_text;
    @BindView(R.id.shifu2)
    TextView shifu2;
    @BindView(R.id.zhe)
    TextView zhe;
    @BindView(R.id.zhekou)
    TextView zhekou;
    private String dianming;
    private String dizhi;
    /**
     * The server's raw result string for the paid amount.
     */
    private String shifu_str;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuimaidan_);
        // NoHttp must be initialized before init_Data builds a request, and ButterKnife.bind must
        // follow setContentView so the views exist.
        NoHttp.initialize(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra yields null, which is then shown as the name, address or passed-on shop
        // id.
        dianming = intent.getStringExtra("dianming");
        dizhi = intent.getStringExtra("dizhi");
        shopId = intent.getStringExtra("shopId");
        // Needs the bound views, so it runs only after bind.
        init_view();
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i("6161", "onSucceed: " + response);
            // Only HTTP 200 is handled; any other status leaves the shown amounts as they were.
            if (response.getHeaders().getResponseCode() == 200) {// 请求成功。

                if (RequestMethod.HEAD != response.request().getRequestMethod()) {// 请求方法为HEAD时没有body
                    JSONObject object = null;
                    try {
                        // A body that is not JSON leaves object null, and the null checks below
                        // then skip any update.
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // what is the code given to CallServer add; 0 is the discount request from
                    // init_Data.
                    switch (what) {
                        case 0:
                            try {
                                // A code of "0" means success; any other code shows the server's
                                // message as a toast.
                                if (object != null && object.getString("code").equals("0")) {
                                    shifu_str = object.getString("result");
                                    shifu.setVisibility(View.VISIBLE);
                                    shifu_text.setVisibility(View.VISIBLE);
                                    shifu2.setVisibility(View.VISIBLE);
                                    zhe.setVisibility(View.VISIBLE);
                                    zhekou.setVisibility(View.VISIBLE);
                                    shifu_text.setText(shifu_str);
                                    // 实付金额与用户输入的金额
                                    double paid = Double.parseDouble(shifu_str);
                                    double entered = Double.parseDouble(ed_price.getText().toString());
                                    // Example: entered 100 and paid 85.5 give a saving of 14.5 and
                                    // a ratio of 0.855; rounding to two places trims binary noise
                                    // from the difference.
                                    double round = new BigDecimal(entered - paid).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                                    youhuai_price.setText("" + round);
                                    // The ratio is not rounded, so paid 2 on entered 3 shows
                                    // 0.6666666666666666. An entered 0 gives Infinity, or NaN when
                                    // paid is also 0, because double division does not throw.
                                    zhekou.setText("" + (paid / entered));
                                } else if (object != null) {
                                    MyToast.show(youhuimaidan_Activity.this, object.getString("message"));
                                }
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                            }


                            break;
                    }
                }
            }
        }


        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            Log.e("6161", "onFailed: " + exception);
            // After a failure, confirming passes "0" as the amount, because hideAmounts resets
            // shifu_text.
            hideAmounts();
        }
    };

    /** Hides the results and resets the paid amount to "0". */
    private void hideAmounts() {
        shifu.setVisibility(View.GONE);
        shifu_text.setVisibility(View.GONE);
        shifu2.setVisibility(View.GONE);
        zhe.setVisibility(View.GONE);
        zhekou.setVisibility(View.GONE);
        shifu_text.setText("0");
    }
    public String random() {
        // Gives a nonce from 0 to 999999 as a decimal string, using a new Random on each call.
        Random random = new Random();
        return String.valueOf(random.nextInt(1000000));
    }
    private void init_Data() {
        // Nothing here cancels earlier requests, so whichever reply is handled last sets the shown
        // amounts.
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/discountsAmount", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);//只请求网络

        Map<String, String> params = new HashMap<>();//请求字典
        if (request != null) {
            // Sends an empty accountId when the ACCOUNTID preference is not stored.
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            // The amount is sent untrimmed, exactly as typed.
            params.put("amount", ed_price.getText().toString());
            params.put("nonce", random());
            // The sign is computed while the map holds only amount and nonce, and is then added to
            // that same map.
            params.put("sign", MD5signeasy.Sort(params));
            DataUtil.requestDateContrl(params, request);

            // 添加到请求队列
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }

    }

    private void init_view() {
        name.setText(dianming);
        dingweidizhi.setText(dizhi);

        // Each change to the field, including every typed character, starts a new request.
        ed_price.addTextChangedListener(new EditChangedListener());

    }

    /**
     * Only afterTextChanged acts; TextWatcher requires the other two methods.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Input made only of whitespace counts as empty. Any other text is sent, even if it is
            // not numeric.
            if (!"".equals(ed_price.getText().toString().trim())) {
                init_Data();
            } else {
                hideAmounts();
            }
        }
    }

    /**
     * Both ids are routed here by the view binding, which wraps each click in a debouncing
     * listener.
     */
    @OnClick({R.id.querenmaidan, R.id.fanhui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.querenmaidan:
                Intent intent = new Intent(this, payActivity.class);
                // Before the first response the text is whatever the layout holds.
                intent.putExtra("qian", shifu_text.getText().toString());
                intent.putExtra("shopId", shopId);
                // Tells payActivity that the payment comes from this discount screen.
                intent.putExtra("pay_type", "youhuimaidan");
                startActivity(intent);

                break;
        }
    }

}
