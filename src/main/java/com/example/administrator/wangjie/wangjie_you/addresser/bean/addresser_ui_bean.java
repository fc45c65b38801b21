/*
 * Serializable holder of five String values with plain getters and setters; money, distance and
 * amount stay as text, so any arithmetic needs parsing by the caller.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.bean;

import java.io.Serializable;

public class addresser_ui_bean implements Serializable {
    /**
     * All fields stay null until their setter runs.
     */
    private String time;
    private String deposit;
    private String money;
    private String distance;
    private String amount;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
