/*
 * Immutable event carrying one daka_shops_bean reference set in the constructor; the bean it
 * points to stays mutable.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

import com.example.administrator.wangjie.quwangjie.bean.daka_shops_bean;

public class daka_item_bu_event {
    private daka_shops_bean appInfo;

    public daka_item_bu_event(daka_shops_bean appInfo) {
        this.appInfo = appInfo;
    }

    public daka_shops_bean getAppInfo() {
        return appInfo;
    }
}
