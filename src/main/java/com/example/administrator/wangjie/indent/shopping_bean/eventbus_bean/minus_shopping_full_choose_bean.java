/*
 * Immutable event payload pairing a flag string with a cart id; both are set once in the
 * constructor and only read afterward.
 */
package com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean;

public class minus_shopping_full_choose_bean {
    private String flag;
    private String cartid;

    public minus_shopping_full_choose_bean(String flag, String cartid) {
        this.flag = flag;
        this.cartid = cartid;
    }

    public String getFlag() {
        return flag;
    }

    public String getCartid() {
        return cartid;
    }
}
