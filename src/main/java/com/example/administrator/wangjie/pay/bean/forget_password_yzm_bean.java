/*
 * Serializable holder for an accountId and token pair with plain getters and setters. Nothing is
 * checked or defaulted, so unset values stay null.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class forget_password_yzm_bean implements Serializable {
    private String accountId;
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
