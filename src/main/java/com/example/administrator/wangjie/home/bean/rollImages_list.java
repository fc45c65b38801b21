/*
 * Serializable holder for one image url; dianpu_bean keeps a list of these.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class rollImages_list implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
