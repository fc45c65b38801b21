/*
 * Serializable holder of one details String with a getter and setter and no checks.
 */
package com.example.administrator.wangjie.wangjie_you.courier.bean;

import java.io.Serializable;

public class indent_wuze_bean implements Serializable {
    private String details;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
