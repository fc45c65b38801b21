/*
 * Serializable holder for one string, url, with a plain getter and setter and no validation.
 */
package com.example.administrator.wangjie.merchant.bean;

import java.io.Serializable;

public class dianpuxiangqing_gridview_bean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
