/*
 * Serializable holder of one text value with a plain getter and setter.
 */
package com.example.administrator.wangjie.wangjie_you.wangjieyou_pay.bean;

import java.io.Serializable;

public class wjy_zidian_shouxufei implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
