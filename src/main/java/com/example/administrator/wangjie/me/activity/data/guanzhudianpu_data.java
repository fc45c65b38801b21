/*
 * Paged source for guanzhudianpu_bean items. It only gives wj_page_data its endpoint and the list
 * type for Gson and adds no extra parameters.
 */
package com.example.administrator.wangjie.me.activity.data;

import android.content.Context;

import com.example.administrator.wangjie.me.activity.bean.guanzhudianpu_bean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

//关注的店铺：shop/follow 关注的店铺，分页
public class guanzhudianpu_data extends wj_page_data<guanzhudianpu_bean> {

    public guanzhudianpu_data(Context context) {
        super(context, "https://admin.mall.example/sunday/mobile/shop/getFollowShops", new TypeToken<ArrayList<guanzhudianpu_bean>>() {
        }.getType());
    }
}
