/*
 * Serializable holder of one url String, stored and returned without validation.
 */
package com.example.administrator.wangjie.wangjie_you.courier.bean;

import java.io.Serializable;

public class indent_rollImages_bean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
