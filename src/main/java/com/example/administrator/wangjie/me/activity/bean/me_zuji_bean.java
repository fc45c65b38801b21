/*
 * Serializable record of three strings (name, image, createTime) with plain getters and setters.
 * It does no parsing or checking, so createTime stays whatever text it was given.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class me_zuji_bean implements Serializable {
    private String name;
    private String image;
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
