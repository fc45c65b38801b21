/*
 * Paged data source for wallet records. It gives wj_page_data the record/select URL and a Gson
 * list type of me_waller_list_bean, and adds one fixed parameter to each request the base class
 * passes in.
 */
package com.example.administrator.wangjie.pay.data;

import android.content.Context;

import com.example.administrator.wangjie.me.activity.data.wj_page_data;
import com.example.administrator.wangjie.pay.bean.me_waller_list_bean;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

//钱包交易记录，分页
public class me_waller_data extends wj_page_data<me_waller_list_bean> {

    public me_waller_data(Context context) {
        super(context, "https://admin.wallet.example/sunday/mobile/wallet/record/select", new TypeToken<ArrayList<me_waller_list_bean>>() {
        }.getType());
    }

    @Override
    protected void addParams(Request<String> request) {
        // Adds type=999 to the request the base class hands over.
        request.add("type", 999);
    }
}
