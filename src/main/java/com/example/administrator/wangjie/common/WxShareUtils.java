/*
 * Builds a web page message with a title, a description and an optional thumbnail, and sends it to
 * a WeChat chat through the WeChat Open SDK.
 */
package com.example.administrator.wangjie.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享网页到微信好友
 */
public class WxShareUtils {

    public static void shareWeb(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        // When WeChat is missing, a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            BToast.showText(context, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The bitmap is scaled to 120 by 120 pixels with filtering; with no bitmap the message
        // goes out without a thumbnail.
        if (bitmap != null) {
            // 缩略图不能超过32k
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current milliseconds makes the transaction tag differ between calls.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
