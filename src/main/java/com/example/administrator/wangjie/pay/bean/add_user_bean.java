/*
 * Serializable holder for a userId and token pair, each a String with a plain getter and setter
 * and no checks.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class add_user_bean implements Serializable {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
