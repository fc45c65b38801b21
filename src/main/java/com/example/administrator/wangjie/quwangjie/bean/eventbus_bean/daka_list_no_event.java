/*
 * Immutable event holding one int shop id, set at construction and read back by getShop_id.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

public class daka_list_no_event {
    private int shop_id;

    public daka_list_no_event(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_id() {
        return shop_id;
    }
}
