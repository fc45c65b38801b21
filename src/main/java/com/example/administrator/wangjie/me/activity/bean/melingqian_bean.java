/*
 * Serializable holder for one string, totalAmount, kept as text with no parsing or validation.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class melingqian_bean implements Serializable {
    private String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
