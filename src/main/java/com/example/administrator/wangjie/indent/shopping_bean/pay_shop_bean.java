/*
 * Serializable holder for a payment amount and order ids, both kept as plain strings. Being
 * Serializable, it can travel inside an Intent or Bundle, and any arithmetic on the amount needs
 * parsing first.
 */
package com.example.administrator.wangjie.indent.shopping_bean;

import java.io.Serializable;

public class pay_shop_bean implements Serializable {
    private String payAmount;
    private String orderIds;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
