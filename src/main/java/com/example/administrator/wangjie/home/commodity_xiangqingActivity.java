/*
 * Shows a product detail page in a WebView, built from the "id" intent extra. A progress bar stays
 * visible from each page start until it finishes or fails. getData builds a NoHttp GET to the same
 * endpoint with the account and product ids from SharedPreferences and queues it as request 0.
 * httpListener parses the reply as JSON and shows a retry toast unless "code" is "0".
 */
package com.example.administrator.wangjie.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.widget.MyToast;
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

public class commodity_xiangqingActivity extends AppCompatActivity {
    private static final String TAG = "6161";
    @BindView(R.id.web_View)
    WebView web_View;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.image_head)
    ImageView image_head;
    /**
     * Assigned in getData and queued through CallServer.
     */
    private Request<String> request;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_xiangqing);
        ButterKnife.bind(this);
        // NoHttp must be initialized before getData creates a request.
        NoHttp.initialize(this);
        // If the extra is absent, id is null and the concatenated URL ends in "id=null".
        id = getIntent().getStringExtra("id");
        WebView();
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void WebView() {
        WebSettings webSettings = web_View.getSettings();
        // 设置默认编码
        webSettings.setDefaultTextEncodingName ("utf-8") ;
        //扩大比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true) ;
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true); //如果访问的页面中要与Javascript交互
        // This later call overrides the earlier setUseWideViewPort(true), so the page loads with
        // the wide viewport off.
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);   //支持缩放
        webSettings.supportMultipleWindows();
        // LOAD_NO_CACHE fetches the detail page from the network on every load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);  //设置不可以访问文件
        webSettings.setNeedInitialFocus(true);  //当webview调用requestFocus时为webview设置节点
        webSettings.setJavaScriptCanOpenWindowsAutomatically ( true);  //支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片

        web_View.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at every page start and hidden again in onPageFinished or onReceivedError,
                // so the bar always tracks the current page.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this same WebView; returning true tells the WebView the
                // app has handled the navigation.
                view.loadUrl(url);
                return true;
            }
        });
        // 货品详情WebView
        Map<String, Object> parames = new HashMap<>();
        // The id is appended directly to the query string without URL encoding.
        String url = "https://admin.market-host.example/sunday/mobile/product/desc?id="+id;
        web_View.loadUrl(url);
        // parames is never filled, so this logs an empty map.
        Log.i(TAG, "WebView: 传递的数据"+parames);
    }


    private void getData() {
        request = NoHttp.createStringRequest("https://admin.market-host.example/sunday/mobile/product/desc", RequestMethod.GET);
        // ONLY_REQUEST_NETWORK skips NoHttp's cache and always asks the server.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, Object> parames = new HashMap<>();
        if (null != request) {
            // Prefixing with "" turns the stored value into a String, and a missing ACCOUNTID
            // gives the default "".
            parames.put("accountId", "" + (String) SharedPreferencesUtil.get(commodity_xiangqingActivity.this, "ACCOUNTID", ""));
            // The product id comes from the stored SHANGPINID preference, not from the intent's id
            // field.
            parames.put("id",SharedPreferencesUtil.get(commodity_xiangqingActivity.this,"SHANGPINID",""));
            DataUtil.requestDateContrl(parames, request);
            // what is 0 here so the listener's case 0 handles this reply.
            CallServer.getRequestInstance().add(commodity_xiangqingActivity.this, 0, request, httpListener, true, false);
        }
    }
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i(TAG, "onSucceed: "+response);
            // Only HTTP 200 replies are processed; any other status is ignored without feedback.
            if (response.getHeaders().getResponseCode() == 200) {
                // HEAD replies have no body, so they skip parsing.
                if (RequestMethod.HEAD == response.request().getRequestMethod()) {
                } else {
                    JSONObject jsonObject = null;
                    try {
                        // If parsing fails, jsonObject stays null, and case 0 then treats the
                        // reply as a failure.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        switch (what) { // 根据what判断是哪个请求的返回，这样就可以在一个OnResponseListener中处理多个请求的数据；
                            case 0: //get请求默认参数
                                // Success requires "code" to equal "0"; if the key is missing,
                                // getString throws, and the catch below only prints the trace with
                                // no toast.
                                if (null == jsonObject || !jsonObject.getString("code").equals("0")) {
                                    MyToast.show(commodity_xiangqingActivity.this, "信息获取失败,请重试");
                                    return;
                                }
                                // A successful reply is only checked; nothing from it is shown or
                                // stored.
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }

    };
}
