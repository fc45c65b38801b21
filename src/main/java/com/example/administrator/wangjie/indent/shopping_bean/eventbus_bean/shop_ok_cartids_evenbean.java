/*
 * Event payload holding a list of cart id strings; the list reference is stored as given, not
 * copied.
 */
package com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean;

import java.util.List;

public class shop_ok_cartids_evenbean {
    private List<String> cartids;

    public shop_ok_cartids_evenbean(List<String> cartids) {
        this.cartids = cartids;
    }

    public List<String> getCartids() {
        return cartids;
    }
}
