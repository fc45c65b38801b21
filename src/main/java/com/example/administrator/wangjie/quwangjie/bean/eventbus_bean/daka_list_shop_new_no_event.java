/*
 * Immutable event holding one int shop value, set at construction and read back by getShop.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

public class daka_list_shop_new_no_event {
    private int shop;

    public daka_list_shop_new_no_event(int shop) {
        this.shop = shop;
    }

    public int getShop() {
        return shop;
    }
}
