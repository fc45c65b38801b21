/*
 * Serializable holder for one url string, used as the element type of near_ui_bean.rollImages.
 */
package com.example.administrator.wangjie.near.bean;

import java.io.Serializable;

public class near_bean_rollImages implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
