/*
 * Bottom sheet with a share row and a cancel row. Construct it, call builder, then show; builder
 * creates the Dialog, so setCanceledOnTouchOutside and show need it first. Picking the share row
 * closes the sheet, loads the image as a bitmap with Glide and hands the page to WxShareUtils.
 */
package com.example.administrator.wangjie.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.wangjie.common.WxShareUtils;

/**
 * 底部分享框：把网页分享给微信好友
 */
public class share_dialog {
    private static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    private Context context;
    private Dialog dialog;
    private String name;
    private String image;
    private String desc;
    private String url;

    public share_dialog(Context context, String name, String image, String desc, String url) {
        this.context = context;
        this.name = name;
        this.image = image;
        this.desc = desc;
        this.url = url;
    }

    /**
     * Stacks the rows vertically on white, then pins the window to the bottom at full width with
     * its height wrapping the rows.
     */
    public share_dialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView weixin = item("微信好友");
        TextView cancel = item("取消");
        layout.addView(weixin);
        layout.addView(cancel);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                share();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The listeners above read dialog only when clicked, so creating it after them works.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView item(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // Text size is in sp but padding is in raw pixels, so row height varies with screen
        // density.
        tv.setPadding(0, 40, 0, 40);
        return tv;
    }

    private void share() {
        Glide.with(context).load(image).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // On success the loaded bitmap becomes the thumbnail.
                WxShareUtils.shareWeb(context, APP_ID, url, name, desc, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed image load still shares, just without a thumbnail.
                WxShareUtils.shareWeb(context, APP_ID, url, name, desc, null);
            }
        });
    }

    /**
     * Calling this or show before builder throws, since dialog is still null.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }
}
