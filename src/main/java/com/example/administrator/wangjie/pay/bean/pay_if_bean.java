/*
 * Serializable holder for ret_code, token, money_order, no_order and mobile strings. The first
 * four fields have getters and setters. mobile has a getter but no setter in this class, so code
 * that fills the bean through setters cannot set it.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class pay_if_bean implements Serializable {
    private String ret_code;
    private String token;
    private String money_order;
    private String no_order;
    private String mobile;

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMoney_order() {
        return money_order;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public String getNo_order() {
        return no_order;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public String getMobile() {
        return mobile;
    }
}
