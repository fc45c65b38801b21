/*
 * Shows a help page in a WebView. The page is loaded with a random nonce and an MD5 signature in
 * its query string, and with the stored account id as a request header; the back button closes the
 * screen. onCreate inflates the layout, initializes NoHttp, binds views through ButterKnife and
 * then calls initData_Webview, which must come last because it dereferences wb_goods. The same
 * nonce and sign pair is also attached to a NoHttp POST request object through DataUtil, while the
 * WebView fetches the page itself.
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

public class call_center_Activity extends AppCompatActivity {
    private static final String TAG = "6161";
    /**
     * One shared SecureRandom instance supplies every nonce produced by random().
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private Request<String> request;
    @BindView(R.id.wb_goods)
    WebView wb_goods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_center_);
        // NoHttp has to be initialized before initData_Webview calls createStringRequest.
        NoHttp.initialize(this);
        // Binding fills wb_goods and wires fanhui to onClick, so it must run before
        // initData_Webview reads wb_goods.
        ButterKnife.bind(this);
        initData_Webview();
    }
    /**
     * Returns the nonce as decimal text from 0 to 999999 with no zero padding; for example,
     * nextInt returning 4217 gives "4217".
     */
    public  String random(){
        return String.valueOf(RANDOM.nextInt(1000000));
    }

    @OnClick({R.id.fanhui})
    public void onClick(View view) {
        // Only the fanhui view is wired to this handler, and the id check makes sure only that
        // view finishes the activity.
        if(view.getId()==R.id.fanhui){
            finish();
        }

    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initData_Webview() {
        WebSettings settings = wb_goods.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true); //设置支持javascript脚本
        settings.setBuiltInZoomControls(true);  //设置显示缩放按钮
        settings.setJavaScriptEnabled(true);
        // getSettings returns the settings object of the same WebView, so later calls override
        // earlier ones; wide viewport, set true above, ends up false.
        WebSettings webSettings =   wb_goods.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        //        WebView是否支持多个窗口
        webSettings. supportMultipleWindows();
        // LOAD_NO_CACHE makes every load go to the network instead of reusing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        wb_goods.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });


        HashMap<String ,String > map=new HashMap<>();
        //创建request
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/advertisement/html5byCode",
                RequestMethod.POST);
        //设置缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        // The nonce is put in first, and the sign is then computed by MD5signeasy.Sort over the
        // map as it stands at that moment, which holds only the nonce.
        Map<String, String> signParams = new HashMap<String, String>();
        if(request!=null){
            // The account id comes from shared preferences with an empty default; the trailing +""
            // turns the result into a String.
            request.addHeader("accountId", SharedPreferencesUtil.get(this,"ACCOUNTID","")+"");
            signParams.put("nonce", random());
            signParams.put("sign",MD5signeasy.Sort(signParams));
            DataUtil.requestDateContrl(signParams,request);

        }

        // These headers travel only with the loadUrl call below, so the page gets accountId
        // without it being placed in the query string.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("accountId", SharedPreferencesUtil.get(this,"ACCOUNTID","")+"");
        // Reuses the nonce and sign already stored in signParams, so the page URL and the NoHttp
        // request carry the same pair.
        String url= "https://admin.shop.example/sunday/mobile/question/index?nonce="+signParams.get("nonce")+"&sign="+ signParams.get("sign");
        wb_goods.loadUrl(url,headers);
        Log.i(TAG, "WebView: 传递的数据"+map);
    }
}
