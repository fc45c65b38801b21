/*
 * Serializable pair of code and ewm Strings, each with a plain getter and setter; neither is
 * checked or derived from the other.
 */
package com.example.administrator.wangjie.wangjie_you.courier.bean;

import java.io.Serializable;

public class indent_zhuanyun_dialog_bean implements Serializable {
    private String code;
    private String ewm;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }
}
