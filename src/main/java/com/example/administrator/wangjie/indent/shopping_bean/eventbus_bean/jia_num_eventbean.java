/*
 * Event carrying an int num and a cart_id string; both are fixed by the constructor and have
 * getters but no setters.
 */
package com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean;

public class jia_num_eventbean {
    private int num;
    private String cart_id;

    public jia_num_eventbean(int num, String cart_id) {
        this.num = num;
        this.cart_id = cart_id;
    }

    public int getNum() {
        return num;
    }

    public String getCart_id() {
        return cart_id;
    }
}
