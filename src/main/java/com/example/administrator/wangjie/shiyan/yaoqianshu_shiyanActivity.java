/*
 * Runs a money-tree screen. Every network call posts a nonce and a signature with the stored
 * account id, and all of them share one httpListener, which tells replies apart by the what code:
 * 0 share data, 1 draw, 2 tree info, 3 share-success report. On start it fetches share data and
 * tree info. The bu_1 button posts a draw; on success it shows the returned message and fetches
 * tree info again. A share_if_eventbus event carrying "share_ok" reports the share and, on
 * success, also refreshes the tree. The share buttons open share_dialog with the name, image, desc
 * and url from the share reply.
 */
package com.example.administrator.wangjie.shiyan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.WxShareUtils;
import com.example.administrator.wangjie.common.dialog.share_dialog;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.home.bean.getmoney_bean;
import com.example.administrator.wangjie.home.bean.yaoqianshu_share_bean;
import com.example.administrator.wangjie.home.bean.yaoyiyao_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wxapi.eventbus.share_if_eventbus;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.sofia.Sofia;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class yaoqianshu_shiyanActivity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.max_money)
    TextView max_money;
    private String msg;
    /**
     * name, desc, image and url are set only by a successful share reply (what 0); until then they
     * are null and are passed to share_dialog as null.
     */
    private String name;
    private String desc;
    private String image;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqianshu_shiyan);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        // Paints the status bar with the blue_home color.
        Sofia.with(this)
                .statusBarBackground(ContextCompat.getDrawable(this, R.color.blue_home));
        // Registered here and unregistered in onDestroy, so share_if_eventbus events reach
        // jingwei_str_Event only between those two calls.
        EventBus.getDefault().register(this);
        // Both requests are queued at once, as codes 0 and 2; each reply case touches different
        // state, so their order does not matter.
        initData_share();
        init_gettree();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jingwei_str_Event(share_if_eventbus event) {
        if ("share_ok".equals(event.getIf_ok())){
            init_share_ok();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 获取随机数作为nonce
     */
    public String random() {
        Random r = new SecureRandom();
        // nextInt(1000000) gives 0 to 999999 with no padding, so a draw of 7 yields "7".
        String nonce = String.valueOf(r.nextInt(1000000));
        return nonce;
    }
    /**
     * Every init_ method reassigns this one field, so it refers only to the last request made;
     * replies are matched by their what code, not through this field.
     */
    private Request<String> request; //请求网络
    //分享成功回调
    private void init_share_ok() {
        // Reports a finished share; the reply comes back as what 3.
        request =  NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/wjFootprint/treeShareSuccess", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> requestParamsMap = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId",""+ SharedPreferencesUtil.get(yaoqianshu_shiyanActivity.this, "ACCOUNTID",""));
            requestParamsMap.put("nonce", random());
            // Signed before anything else is put, so the signature covers just the nonce.
            requestParamsMap.put("sign", MD5signeasy.Sort(requestParamsMap));
            DataUtil.requestDateContrl(requestParamsMap, request);
            CallServer.getRequestInstance().add(yaoqianshu_shiyanActivity.this, 3, request, httpListener, true, false);
        }
    }
    private void init_gettree() {
        // Fetches the values shown in num and max_money; the reply comes back as what 2.
        request =  NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/member/getMoneyTree", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> requestParamsMap = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId",""+ SharedPreferencesUtil.get(yaoqianshu_shiyanActivity.this, "ACCOUNTID",""));
            requestParamsMap.put("nonce", random());
            requestParamsMap.put("sign", MD5signeasy.Sort(requestParamsMap));
            DataUtil.requestDateContrl(requestParamsMap, request);
            CallServer.getRequestInstance().add(yaoqianshu_shiyanActivity.this, 2, request, httpListener, true, false);
        }
    }
    //摇一摇
    private void init_bu1() {
        // Posts a draw; the reply comes back as what 1.
        request =  NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/wallet/draw", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> requestParamsMap = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId",""+ SharedPreferencesUtil.get(yaoqianshu_shiyanActivity.this, "ACCOUNTID",""));
            requestParamsMap.put("nonce", random());
            requestParamsMap.put("sign", MD5signeasy.Sort(requestParamsMap));
            DataUtil.requestDateContrl(requestParamsMap, request);
            CallServer.getRequestInstance().add(yaoqianshu_shiyanActivity.this, 1, request, httpListener, true, false);
        }
    }
    //分享
    private void initData_share() {
        request =  NoHttp.createStringRequest("https://admin.shop-server.example/sunday/mobile/wjFootprint/share", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> requestParamsMap = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId",""+ SharedPreferencesUtil.get(yaoqianshu_shiyanActivity.this, "ACCOUNTID",""));
            // type is added to the request directly rather than to requestParamsMap, so it is not
            // part of what MD5signeasy.Sort signs.
            request.add("type","3");
            requestParamsMap.put("nonce", random());
            requestParamsMap.put("sign", MD5signeasy.Sort(requestParamsMap));
            DataUtil.requestDateContrl(requestParamsMap, request);
            // The reply is what 0, which fills the share fields.
            CallServer.getRequestInstance().add(yaoqianshu_shiyanActivity.this, 0, request, httpListener, true, false);
        }
    }
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: "+response);
            // Only 200 replies to non-HEAD requests are read; others are dropped after logging.
            if (response.getHeaders().getResponseCode() == 200&&RequestMethod.HEAD!= response.request().getRequestMethod()) {
                //成功
                JSONObject jsonObject = null;
                jsonObject = null;
                try {
                    // An unparseable body leaves jsonObject null, and every case then does
                    // nothing, because both branches test for null.
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0://分享
                        try {
                            //判断状态
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                // GsonControl maps the "result" string; a null bean leaves the
                                // earlier share fields untouched.
                                yaoqianshu_share_bean yaoqianshu_share_bean= GsonControl.getPerson(jsonObject.getString("result"), yaoqianshu_share_bean.class);
                                if (yaoqianshu_share_bean != null){
                                    name = yaoqianshu_share_bean.getName();
                                    desc= yaoqianshu_share_bean.getDesc();
                                    image= yaoqianshu_share_bean.getImage();
                                    url= yaoqianshu_share_bean.getUrl();
                                }
                            }else if (jsonObject != null) {
                                // A code other than "0" shows the server's message; a reply
                                // missing "code" or "message" throws, and the exception is only
                                // printed.
                                MyToast.show(yaoqianshu_shiyanActivity.this,jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1://摇一摇
                        try {
                            //判断状态
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                yaoyiyao_bean yaoyiyao_bean= GsonControl.getPerson(jsonObject.getString("result"), yaoyiyao_bean.class);
                                if (yaoyiyao_bean != null){
                                    // The message is kept in msg and shown, then init_gettree
                                    // refreshes the values after the draw.
                                    msg=yaoyiyao_bean.getMsg();
                                    MyToast.show(yaoqianshu_shiyanActivity.this,msg);
                                    init_gettree();
                                }
                            }else if (jsonObject != null) {
                                MyToast.show(yaoqianshu_shiyanActivity.this,jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2://获取摇钱树信息
                        try {
                            //判断状态
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                getmoney_bean getmoney_bean= GsonControl.getPerson(jsonObject.getString("result"), getmoney_bean.class);
                                if (getmoney_bean != null){
                                    // The values are written only on code "0" with a non-null
                                    // bean; otherwise the views keep their previous text.
                                    num.setText(getmoney_bean.getNum());
                                    max_money.setText(getmoney_bean.getMaxMoney());
                                }
                            }else if (jsonObject != null) {
                                MyToast.show(yaoqianshu_shiyanActivity.this,jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3://分享成功回调，刷新摇钱树信息
                        try {
                            //判断状态
                            if (jsonObject != null && jsonObject.getString("code").equals("0")) {
                                // After the server accepts the share report, tree info is fetched
                                // again as what 2.
                                Log.i(TAG, "onSucceed: 分享回调成功");
                                init_gettree();
                            }else if (jsonObject != null) {
                                MyToast.show(yaoqianshu_shiyanActivity.this,jsonObject.getString("message"));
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
            // Failures for any what code are only logged; nothing is retried and the screen keeps
            // its current values.
            Log.e(TAG, "onFailed: "+exception );
        }
    };
    @OnClick({R.id.share, R.id.text_share,R.id.houtui,R.id.bu_1})
    public void onClick(View view) {
        // share and text_share do the same thing: each builds a share_dialog from the current
        // name, image, desc and url, and a tap outside closes it.
        switch (view.getId()) {
            case R.id.share:
                share_dialog dialog = new share_dialog(yaoqianshu_shiyanActivity.this,name,image,desc,url).builder();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.text_share:
                share_dialog dialog1 = new share_dialog(yaoqianshu_shiyanActivity.this,name,image,desc,url).builder();
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.show();
                break;
            case R.id.houtui://后退按钮
                finish();
                break;
            case R.id.bu_1://摇一摇
                init_bu1();
                break;
        }
    }

    private void intent_share() {
        // Glide loads image as a Bitmap; the share starts only in onResourceReady, so nothing is
        // sent until the bitmap is ready.
        Glide.with(this).load(image).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Shares url as a web page with name as its title, desc as its text and the loaded
                // bitmap as its picture, through WxShareUtils.shareWeb.
                WxShareUtils.shareWeb(yaoqianshu_shiyanActivity.this,
                        "YOUR_WECHAT_APP_ID",
                        url,
                        name,
                        desc,
                        resource

                );
            }
        });
    }
}
