/*
 * Serializable coupon with name, amount and end time, all as strings. coupon_adapter shows the
 * amount after a ¥ sign and the end time after 有效期至, with no other formatting applied.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class coupon_bean implements Serializable {
    private String name;
    private String amount;
    private String endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
