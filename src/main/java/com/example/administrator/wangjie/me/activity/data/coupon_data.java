/*
 * Paged coupon list source. It reuses wj_page_data's request and parsing and adds one request
 * parameter, type, so one class serves both coupon lists.
 */
package com.example.administrator.wangjie.me.activity.data;

import android.content.Context;

import com.example.administrator.wangjie.me.activity.bean.coupon_bean;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

//我的优惠券：type 1 未使用，2 使用记录，分页
public class coupon_data extends wj_page_data<coupon_bean> {
    /**
     * Sent as-is on every page request; coupon_all_activity and coupon_null_activity pass "1" or
     * "2".
     */
    private String type;

    public coupon_data(Context context, String type) {
        super(context, "https://admin.mall.example/sunday/mobile/coupon/select", new TypeToken<ArrayList<coupon_bean>>() {
        }.getType());
        this.type = type;
    }

    @Override
    protected void addParams(Request<String> request) {
        // Called by wj_page_data before pageSize and pageNumber are added, on every refresh and
        // loadMore.
        request.add("type", type);
    }
}
