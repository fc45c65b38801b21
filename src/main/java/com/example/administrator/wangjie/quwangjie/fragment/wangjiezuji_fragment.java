/*
 * Shows the signed "wjFootprint select" page in a WebView. On view creation it inflates the
 * layout, initialises NoHttp and binds wb_goods. It then configures the WebView and builds a nonce
 * and MD5 sign pair. That pair goes both into a NoHttp POST request and into the query string of
 * the URL the WebView loads. The stored ACCOUNTID is sent as the accountId header each time.
 */
package com.example.administrator.wangjie.quwangjie.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.Random;

public class wangjiezuji_fragment extends Fragment {
    @BindView(R.id.wb_goods)
    WebView wb_goods;

    private View view;

    private Request<String> request;

    private static final String TAG = "6161";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wangjiezuji_fragment, null);

        // NoHttp must be initialised before initData_Webview calls createStringRequest.
        NoHttp.initialize(getContext());

        // Binding must come before initData_Webview, which reads wb_goods and would fail while it
        // is still unbound.
        ButterKnife.bind(this, view);

        initData_Webview();
        return view;
    }

    // 产生随机数nonce
    public String random() {
        // nextInt(1000000) gives 0 to 999999 as a plain decimal with no padding, so 42 becomes
        // "42".
        Random rand = new SecureRandom();
        int randNum = rand.nextInt(1000000);
        return String.valueOf(randNum);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initData_Webview() {

        WebSettings webSettings = wb_goods.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");

        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否开启JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置是否允许WebView使用缩放的功能
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // Later calls override earlier ones, so the page ends up with the wide viewport off and
        // overview mode on.
        webSettings.setUseWideViewPort(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.supportMultipleWindows();
        // With LOAD_NO_CACHE every load fetches from the network, which fits a URL that carries a
        // new nonce each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setNeedInitialFocus(true);
        //js 自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLoadsImagesAutomatically(true);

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

                // Every link is loaded in this same WebView, and returning true stops the system
                // from handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        Map<String, String> params = new HashMap();

        // 创建请求
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/wjFootprint/select", RequestMethod.POST);

        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> paramsSort = new HashMap();

        if (request != null) {

            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));
            // The nonce is put in before the sign is computed, so the sign covers the nonce but
            // not itself.
            paramsSort.put("nonce", random());
            paramsSort.put("sign", MD5signeasy.Sort(paramsSort));
            // Adds the same nonce and sign to the NoHttp request.
            DataUtil.requestDateContrl(paramsSort, this.request);
        }


        Map<String, String> httpHeaders = new HashMap<>();

        httpHeaders.put("accountId", "" + (String) SharedPreferencesUtil.get(getContext(), "ACCOUNTID", ""));

        // The query string reuses the request's pair, so the WebView page and the request carry
        // the same nonce and sign.
        String url = "https://admin.shop.example/sunday/mobile/wjFootprint/select?nonce=" + paramsSort.get("nonce") + "&sign=" + paramsSort.get("sign");


        // The accountId header is sent only with this first load, not with loads started from
        // links.
        wb_goods.loadUrl(url, httpHeaders);

        Log.i(TAG, "WebView: 传递的数据" + params);

    }

}
