/*
 * Serializable holder of four strings, name, desc, image and url, each read and written only
 * through its own getter and setter; no check runs on any value, so a field stays null until set.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class yaoqianshu_share_bean implements Serializable {
    private String name;
    private String desc;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
