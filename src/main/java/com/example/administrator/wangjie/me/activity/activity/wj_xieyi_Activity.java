/*
 * Shows the user agreement page in a WebView with JavaScript on, caching off and UTF-8 as the
 * default text encoding. The back control closes the activity. Links inside the page load in the
 * same WebView. The page request sends the saved accountId as a header.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

//用户协议
public class wj_xieyi_Activity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_xieyi_);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView wb_goods = (WebView) findViewById(R.id.wb_goods);
        WebSettings settings = wb_goods.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches fresh content on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_goods.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app; these later loads carry no accountId
                // header.
                view.loadUrl(url);
                return true;
            }
        });
        Map<String, String> headers = new HashMap<>();
        headers.put("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
        wb_goods.loadUrl("https://admin.shop.example/sunday/mobile/advertisement/html5byCode?zoneKey=protocol_user", headers);
    }
}
