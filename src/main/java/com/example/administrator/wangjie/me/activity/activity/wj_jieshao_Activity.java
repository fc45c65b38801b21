/*
 * Shows a function-introduction web page. onCreate binds the WebView, and initData_Webview
 * configures it and keeps link navigation inside it. It then loads the html5byCode address with
 * zoneKey=function_intro_user, sending the stored accountId as a request header. The back button
 * finishes the activity.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class wj_jieshao_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    private Request<String> request;
    @BindView(R.id.wb_goods)
    WebView wb_goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_jieshao_);
        NoHttp.initialize(this);
        ButterKnife.bind(this);
        initData_Webview();//功能介绍

    }

    //随机数
    public String random() {
        // Same nonce helper as on the comment screen: 0 to 999999 as an unpadded decimal string.
        SecureRandom rand = new SecureRandom();
        int result = rand.nextInt(1000000);
        return String.valueOf(result);
    }

    @OnClick({R.id.fanhui})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData_Webview() {
        WebSettings settings = wb_goods.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // setUseWideViewPort is set to true here and to false further down; the later call is the
        // one in effect.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);// 是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        settings.setBuiltInZoomControls(true);// 是否可以缩放
        settings.setJavaScriptEnabled(true);//允许js交互
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(true); // 支持缩放
        settings.supportMultipleWindows();
        // LOAD_NO_CACHE makes every page load go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false); //设置不可访问文件
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);

        wb_goods.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView and not in an outside browser; these later
                // loads carry no accountId header, unlike the first load.
                view.loadUrl(url);
                return true;
            }
        });
        Map<String, String> parameters = new HashMap<String, String>(); //传递键值对参数
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/advertisement/html5byCode", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 设置不使用缓存。
        Map<String, String> signParams = new HashMap<String, String>();
        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            signParams.put("nonce", random());
            signParams.put("sign", MD5signeasy.Sort(signParams));
            DataUtil.requestDateContrl(signParams, request);
        }
        Map<String, String> additionalHttpHeaders = new HashMap<>();
        // accountId is read from saved preferences with an empty-string default and sent as a
        // header on the first load only.
        additionalHttpHeaders.put("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
        String url = "https://admin.shop.example/sunday/mobile/advertisement/html5byCode" + "?zoneKey=function_intro_user";//后台地址
        // The header map is added to this one page request.
        wb_goods.loadUrl(url,additionalHttpHeaders);//加载WEB

        Log.i(TAG, "WebView: 传递的数据" + parameters);
    }
}
