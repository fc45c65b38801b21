/*
 * Paged source for me_collect_bean items. It only gives wj_page_data its endpoint and the list
 * type for Gson and adds no extra parameters.
 */
package com.example.administrator.wangjie.me.activity.data;

import android.content.Context;

import com.example.administrator.wangjie.me.activity.bean.me_collect_bean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

//我的收藏：collect/save 收藏的商品，分页
public class me_collect_data extends wj_page_data<me_collect_bean> {

    public me_collect_data(Context context) {
        super(context, "https://admin.mall.example/sunday/mobile/collect/select", new TypeToken<ArrayList<me_collect_bean>>() {
        }.getType());
    }
}
