/*
 * Immutable event carrying one daka_two_shops_bean reference set in the constructor; the
 * referenced bean itself stays mutable.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

import com.example.administrator.wangjie.quwangjie.bean.daka_two_shops_bean;

public class daka_item_bu_new_event {
    private daka_two_shops_bean appInfo;

    public daka_item_bu_new_event(daka_two_shops_bean appInfo) {
        this.appInfo = appInfo;
    }

    public daka_two_shops_bean getAppInfo() {
        return appInfo;
    }
}
