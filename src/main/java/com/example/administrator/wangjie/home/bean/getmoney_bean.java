/*
 * Serializable record with num and maxMoney, both kept as strings, so any numeric use must parse
 * them first.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class getmoney_bean implements Serializable {
    private String num;
    private String maxMoney;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }
}
