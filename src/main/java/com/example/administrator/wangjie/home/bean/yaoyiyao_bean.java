/*
 * Serializable holder of one msg string, null until setMsg assigns it.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class yaoyiyao_bean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
