/*
 * Event carrying a cartIds string, set once in the constructor and only read afterwards.
 */
package com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean;

public class delete_shop_evenbean {
    private String cartIds;

    public delete_shop_evenbean(String cartIds) {
        this.cartIds = cartIds;
    }

    public String getCartIds() {
        return cartIds;
    }
}
