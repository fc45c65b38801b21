/*
 * Serializable holder of two amounts kept as text, a deposit and a total, each read and written
 * through a plain getter and setter.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.bean;

import java.io.Serializable;

public class wjy_yue_bean implements Serializable {
    private String deposit;
    private String totalAmount;

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
