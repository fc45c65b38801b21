/*
 * Payment screen. It shows an amount passed in by the starting Intent and lets the user pick
 * WeChat, llpay or account balance. When the pay button is pressed, it either posts a signed
 * request or opens pay_lianlian_Activity. The row clicks set flag, and onClick reads flag when the
 * pay button is pressed. Both request builders send through the shared httpListener, which tells
 * the responses apart by the what value given to CallServer: 0 for prepare-pay and 2 for balance
 * pay. A WeChat prepare-pay result goes to WxPay. On return to the screen, onRestart reads the pay
 * outcome kept in MyApplication and shows a notice.
 */
package com.example.administrator.wangjie.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.MyApplication;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.pay.bean.weixin_pay_bean;
import com.example.administrator.wangjie.wxpay.WxPay;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class payActivity extends AppCompatActivity {
    @BindView(R.id.jine)
    TextView jine;
    /**
     * Intent extras read in onCreate. pay_type selects the request content: chongzhi, youhuimaidan
     * or indent2.
     */
    private String qian, orderIds, bank_money, pay_type, shopId;
    /**
     * Reused by both request builders; each call replaces it with a new request.
     */
    private Request<String> request;
    /**
     * This field and the ones below are copied from a successful prepare-pay result and passed to
     * WxPay.
     */
    private String nonceStr;
    private String appId, signType, paySign;
    private String parterId, prepayId, package_, timeStamp;
    private String alipayResult, orderNo, payAmount, remark;
    /**
     * Shared pay state that onRestart reads and resets after returning to this screen.
     */
    private MyApplication myApplication;
    @BindView(R.id.quan_wexin)
    ImageButton quan_wexin;
    @BindView(R.id.quan_llpay)
    ImageButton quan_llpay;
    @BindView(R.id.quan_yuepay)
    ImageButton quan_yuepay;
    @BindView(R.id.rel_yuepay)
    RelativeLayout rel_yuepay;
    @BindView(R.id.rel_wechattu)
    RelativeLayout rel_wechattu;
    @BindView(R.id.rel_llpay)
    RelativeLayout rel_llpay;
    /**
     * WeChat API handle. It is created and registered in onCreate, then used for the install check
     * and passed to WxPay.
     */
    private IWXAPI api;
    private static final String TAG = "6161";
    /**
     * The chosen method: 1 is WeChat and the default, 3 is llpay, 4 is balance. The row clicks set
     * it and the pay button reads it.
     */
    private int flag = 1;
    /**
     * Wraps the single orderIds extra so it can be sent as a list under orderIds.
     */
    private List<String> order_list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // NoHttp is initialized here, before either builder creates a request.
        NoHttp.initialize(this);
        Intent intent = getIntent();
        qian = intent.getStringExtra("qian");
        orderIds = intent.getStringExtra("orderIds");
        pay_type = intent.getStringExtra("pay_type");
        bank_money = intent.getStringExtra("bank_money");
        shopId = intent.getStringExtra("shopId");
        // The list always holds exactly one entry. If the extra is missing, that entry is null.
        order_list.add(orderIds);
        myApplication = (MyApplication) getApplication();
        jine.setText(qian);
        api = WXAPIFactory.createWXAPI(this, null);
        // Registered once here, and all later calls use this same api instance.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Receives the results of both request builders and branches on what. onFailed only logs.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            // Only a 200 response to a non-HEAD request is parsed. Any other response is dropped
            // without a message.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.request().getRequestMethod()) {// 请求成功。
                JSONObject jsonObject = null;
                try {
                    // A body that is not JSON leaves jsonObject null, and then every case below
                    // does nothing.
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                switch (what) {
                    case 0:

                        try {
                            // Code "0" means success. Any other code shows the server's message as
                            // a toast.
                            if (jsonObject != null && (jsonObject.getString("code").equals("0"))) {
                                String result = jsonObject.getString("result");
                                // If the result cannot be turned into a bean, user is null and the
                                // case ends without a message.
                                weixin_pay_bean user = GsonControl.getPerson(result, weixin_pay_bean.class);
                                if (user != null) {
                                    orderNo = user.getOrderNo();
                                    payAmount = user.getPayAmount();
                                    remark = user.getRemark();
                                    alipayResult = user.getAlipayResult();
                                    timeStamp = user.getTimeStamp();
                                    nonceStr = user.getNonceStr();
                                    paySign = user.getPaySign();
                                    package_ = user.getPackage_();
                                    signType = user.getSignType();
                                    parterId = user.getParterId();
                                    prepayId = user.getPrepayId();
                                    // The payment only starts when WeChat is installed; otherwise
                                    // a toast tells the user it is missing.
                                    if (isWXAppInstalledAndSupported()) {//微信已经安装
                                        WxPay wxPay = new WxPay(api, payActivity.this, orderNo, payAmount, remark,
                                                timeStamp, nonceStr, paySign, package_, signType, parterId, prepayId);
                                        wxPay.startPay();
                                        Log.i(TAG, "onSucceed: 微信支付流程1");
                                    } else {
                                        MyToast.show(payActivity.this, "微信未安装");
                                    }
                                }
                            } else if (jsonObject != null) {
                                MyToast.show(payActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Handles a balance-pay result the same way as case 2. Neither builder here
                    // sends with what = 1.
                    case 1:

                        try {
                            if (jsonObject != null && (jsonObject.getString("code").equals("0"))) {
                                MyToast.show(payActivity.this, "已余额支付");
                            } else if (jsonObject != null) {
                                MyToast.show(payActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Result of initData_yue2, which is sent with what = 2.
                    case 2:

                        try {
                            if (jsonObject != null && (jsonObject.getString("code").equals("0"))) {
                                MyToast.show(payActivity.this, "已余额支付");
                            } else if (jsonObject != null) {
                                MyToast.show(payActivity.this, jsonObject.getString("message"));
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
            Log.e(TAG, "onFailed: " + exception);
        }
    };

    /**
     * One handler serves all five views. The row clicks only change flag and the selection images,
     * and the pay button acts on the current flag.
     */
    @OnClick({R.id.lijizhifu, R.id.fanhui, R.id.rel_llpay, R.id.rel_wechattu, R.id.rel_yuepay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.lijizhifu:
                // flag 1 means WeChat, which starts with the prepare-pay request.
                if (flag == 1) {
                    initData_pay();
                }

                // flag 3 sends no request from here. It forwards qian as bank_money, together with
                // pay_type, orderIds and shopId, to pay_lianlian_Activity.
                if (flag == 3) {
                    Intent intent = new Intent(this, pay_lianlian_Activity.class);
                    intent.putExtra("bank_money", qian);
                    intent.putExtra("pay_type", pay_type);
                    intent.putExtra("orderIds", orderIds);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }

                // Balance pay works only for indent2. For example, pay_type chongzhi with flag 4
                // shows the toast below and sends nothing.
                if (flag == 4 && "indent2".equals(pay_type)) {
                    initData_yue2();
                }
                if (flag == 4 && !"indent2".equals(pay_type)) {
                    MyToast.show(this, "余额支付只支持订单结算");
                }
                break;
            case R.id.rel_llpay:
                // cc2 marks the chosen row and cc1 the other two. Each row sets all three images,
                // so exactly one shows as chosen.
                flag = 3;
                quan_llpay.setImageResource(R.drawable.cc2);
                quan_wexin.setImageResource(R.drawable.cc1);
                quan_yuepay.setImageResource(R.drawable.cc1);
                break;
            case R.id.rel_wechattu:
                flag = 1;
                quan_llpay.setImageResource(R.drawable.cc1);
                quan_wexin.setImageResource(R.drawable.cc2);
                quan_yuepay.setImageResource(R.drawable.cc1);
                break;
            case R.id.rel_yuepay:
                flag = 4;
                quan_yuepay.setImageResource(R.drawable.cc2);
                quan_llpay.setImageResource(R.drawable.cc1);
                quan_wexin.setImageResource(R.drawable.cc1);
                break;
        }
    }

    /**
     * Posts the order list for balance payment with what = 2, so the result lands in case 2 of
     * httpListener.
     */
    private void initData_yue2() {
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/wallet/payBalance", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();
        Map<String, Object> map_list = new HashMap<String, Object>();
        if (request != null) {
            // accountId comes from saved preferences. If none is stored, an empty string is sent
            // as the header.
            String accountId = (String) SharedPreferencesUtil.get(payActivity.this, "ACCOUNTID", "");
            request.addHeader("accountId", "" + accountId);
            map_list.put("orderIds", order_list);
            map.put("nonce", random());
            // sign is computed from map after nonce is added. The orderIds list sits in map_list,
            // which the sign call does not receive.
            map.put("sign", MD5signeasy.Sort(map));
            // DataUtil adds both maps to the request before it is queued.
            DataUtil.requestDateContrl(map, request);
            DataUtil.requestDateContrl_list(map_list, request);
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
        }

    }


    /**
     * 产生随机字符串
     */
    public String random() {
        // Returns a decimal number from 0 to 999999 with no padding, such as "4207" or "999999".
        // The builders use it as the request nonce.
        Random random = new SecureRandom();
        return String.valueOf(random.nextInt(1000000)).toString();
    }

    /**
     * Builds the prepare-pay request with payType 2 and a type chosen by pay_type. chongzhi gives
     * 2 plus amount, youhuimaidan gives 4 plus amount and shopId, and indent2 gives 1 plus the
     * order list. Any other pay_type sends no type. The request is queued with what = 0, so case 0
     * handles the result.
     */
    private void initData_pay() {
        request = NoHttp.createStringRequest("https://api.shop.example/sunday/mobile/pay/preparePay", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();
        Map<String, Object> map_list = new HashMap<String, Object>();
        if (request != null) {
            String accountId = (String) SharedPreferencesUtil.get(payActivity.this, "ACCOUNTID", "");
            request.addHeader("accountId", "" + accountId);
            map.put("payType", "2");
            if("chongzhi".equals(pay_type)){
                map.put("type","2");
                // amount and shopId are added straight to the request, not to map, so the sign
                // call does not see them.
                request.add("amount", qian);
                Log.i(TAG, "initData_pay: 余额支付");
            }

            if("youhuimaidan".equals(pay_type)){
                map.put("type","4");
                request.add("amount", qian);
                request.add("shopId", shopId);
                Log.i(TAG, "initData_pay: 优惠买单");
            }

            if("indent2".equals(pay_type)){
                map.put("type","1");
                map_list.put("orderIds", order_list);
                Log.i(TAG, "initData_pay: 提交支付订单,全部订单，未支付订单");
                Log.i(TAG, "initData_pay: 提交支付订单,全部订单，未支付订单的id时"+order_list);
            }

            // nonce and sign are added last, so the sign call sees payType, type and nonce in map.
            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            DataUtil.requestDateContrl_list(map_list, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

//============================================================================================================支付接口及其回调部分
    private boolean isWXAppInstalledAndSupported() {
        // Only checks that WeChat is installed.
        return api.isWXAppInstalled();
    }

    /**
     * Prepares MyToast with this activity, then shows message as a system notice.
     */
    public void sysNotice(String message) {
        MyToast.getToast(this);
        MyToast.systemNotice(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs when the user comes back to this screen. Both flags are cleared before the code is
     * read, so the notice shows once. retCode "0" gives success, "-1" not paid and "-2" cancelled;
     * any other value shows nothing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (myApplication != null) {
            if (myApplication.isOnPay()) {
                myApplication.setOnPay(false);
                // handle the result.
                if (myApplication.isWeixinPay()) {
                    myApplication.setWeixinPay(false);
                    if ("0".equals(myApplication.getRetCode())) {
                        sysNotice("支付成功");
                    } else if ("-1".equals(myApplication.getRetCode())) {
                        sysNotice("未支付");
                    } else if ("-2".equals(myApplication.getRetCode())) {
                        sysNotice("支付取消");
                    }
                }
            }
        }
    }
}
