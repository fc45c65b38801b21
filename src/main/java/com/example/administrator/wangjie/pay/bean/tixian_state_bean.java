/*
 * Serializable holder for money, limit and time. Each is a String, and nothing here parses them as
 * numbers or dates, so callers get the raw text.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class tixian_state_bean implements Serializable {
    private String money;
    private String limit;
    private String time;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
