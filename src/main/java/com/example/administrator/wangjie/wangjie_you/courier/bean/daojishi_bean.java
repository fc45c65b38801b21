/*
 * Serializable holder of a single msg String with a plain getter and setter.
 */
package com.example.administrator.wangjie.wangjie_you.courier.bean;

import java.io.Serializable;

public class daojishi_bean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
