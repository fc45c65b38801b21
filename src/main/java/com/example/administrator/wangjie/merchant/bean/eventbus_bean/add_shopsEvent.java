/*
 * Event object carrying a price and a cart id, both strings, set once in the constructor and
 * exposed only through getters, so its values cannot change after creation.
 */
package com.example.administrator.wangjie.merchant.bean.eventbus_bean;

public class add_shopsEvent {
    private String price;
    private String cartid;

    public add_shopsEvent(String price, String cartid) {
        this.price = price;
        this.cartid = cartid;
    }

    public String getPrice() {
        return price;
    }

    public String getCartid() {
        return cartid;
    }
}
