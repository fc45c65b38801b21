/*
 * Shows the privacy-protocol page in a WebView. onCreate inflates the layout, initializes NoHttp,
 * binds the views and then sets up and loads the WebView. initData_Webview sets the WebView
 * options and keeps every link inside the same WebView. It also builds a signed NoHttp POST
 * request for the advertisement endpoint. It then loads the page with zoneKey=protocol_private,
 * sending the stored account id as an extra HTTP header. The fanhui view closes the screen.
 */
package com.example.administrator.wangjie.login.Activity.Activity;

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

public class wj_privacy extends AppCompatActivity {
    @BindView(R.id.wb_goods)
    WebView wb_goods;
    private static final String TAG = "6161";
    private Request<String> request;


    /**
     * The order matters: the layout must be inflated before ButterKnife.bind looks up its views,
     * and wb_goods must be bound before initData_Webview configures it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_privacy);
        NoHttp.initialize(this);
        ButterKnife.bind(this);
        initData_Webview();
    }

    //生成随机数
    public String random() {
        // Draws a number from 0 to 999999 with a new SecureRandom on each call and returns it in
        // decimal without padding, so 42 becomes "42", not "000042".
        return String.valueOf(new SecureRandom().nextInt(1000000));
    }




    /**
     * Only the fanhui view is wired here. Pressing it finishes the activity, and any other id
     * falls through to the no-op default.
     */
    @OnClick(R.id.fanhui)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 给WebView添加数据
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initData_Webview() {
        WebSettings webSetting = wb_goods.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptEnabled(true);
        // This later call is the one in effect, so the wide viewport ends up switched off despite
        // the true set above.
        webSetting.setUseWideViewPort(false);
        webSetting.setSupportZoom(true);
        webSetting.supportMultipleWindows();
        // LOAD_NO_CACHE makes the WebView fetch the page from the network each time instead of
        // reusing a cached copy.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        webSetting.setNeedInitialFocus(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        //加载数据

        wb_goods.setWebViewClient(new WebViewClient() {

            /**
             * 设置开始加载网页
             */
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            /**
             * 设置加载网页结束
             */
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

            }

            /**
             * 设置加载网页错误
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            /**
             * 设置点击网页里面的链接还是在当前的webview里跳转
             */

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps link navigation
                // inside this screen rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

        });

         Map<String, String> params = new HashMap<>();

        request =  NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/advertisement/html5byCode",RequestMethod.POST);
        // ONLY_REQUEST_NETWORK makes NoHttp skip its cache for this request.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> signParams = new HashMap<>();
        if (request != null) {
            request.addHeader("accountId",""+SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            // The sign is computed while nonce is the only entry, so it is the MD5 of
            // "nonce=<value>". For a nonce of 4821 that is MD5("nonce=4821"), and the sign entry
            // joins the same map only afterwards.
            signParams.put("nonce", random());
            signParams.put("sign", MD5signeasy.Sort(signParams));
            DataUtil.requestDateContrl(signParams, request);
        }
        Map<String, String> topParams = new HashMap<>();
        // The "" + turns whatever SharedPreferencesUtil returns into a String, with "" passed as
        // the fallback.
        topParams.put("accountId",""+SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
         String  urlString="https://admin.shop.example/sunday/mobile/advertisement/html5byCode"+"?zoneKey=protocol_private";
        // The two-argument loadUrl sends topParams as additional HTTP request headers, so
        // accountId travels as a header on the page load, not as a query parameter.
        wb_goods.loadUrl(urlString,topParams);
        Log.i(TAG, "WebView: 传递的数据" + params);


    }


}
