/*
 * Immutable event payload carrying one int value, set only through the constructor.
 */
package com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean;

public class shop_ok_id_evenbean {
    private int xuanzeid;

    public shop_ok_id_evenbean(int xuanzeid) {
        this.xuanzeid = xuanzeid;
    }

    public int getXuanzeid() {
        return xuanzeid;
    }
}
