/*
 * Builds a WeChat PayReq from the parameters of a server-made order and sends it. The constructor
 * fills the request once, and startPay passes it to the given IWXAPI, so construction must come
 * before startPay.
 */
package com.example.administrator.wangjie.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信支付：用服务端下单返回的参数调起微信
 */
public class WxPay {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";//与payActivity注册的一致
    private IWXAPI api;
    private PayReq req = new PayReq();

    public WxPay(IWXAPI api, Context context, String orderNo, String payAmount, String remark, String timeStamp,
                 String nonceStr, String paySign, String packageValue, String signType, String partnerId, String prepayId) {
        this.api = api;
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = paySign;
        req.signType = signType;
        // The order number travels in extData rather than in any signed field.
        req.extData = orderNo;
    }

    public void startPay() {
        api.sendReq(req);
    }
}
