/*
 * Receives the WeChat pay result and leaves it on the application object. onCreate and onNewIntent
 * pass the Intent to an IWXAPI, which calls onReq or onResp. For a pay response, onResp stores the
 * error code as text through setRetCode and sets both the weixinPay and onPay flags on
 * MyApplication; other response types store nothing. The activity finishes after every response,
 * and onReq does nothing.
 */
package com.example.administrator.wangjie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.wangjie.MyApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：把支付结果交给payActivity.onRestart显示
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";//与payActivity注册的一致
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MyApplication app = (MyApplication) getApplication();
            // String.valueOf turns the SDK code into text; for example, ERR_OK (0) is stored as
            // "0".
            app.setRetCode(String.valueOf(resp.errCode));
            app.setWeixinPay(true);
            app.setOnPay(true);
        }
        finish();
    }
}
