/*
 * Serializable holder for one entry with image, value, desc and name strings and plain accessors.
 * The fields are independent, and nothing here links value to name or desc.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class zidian_bean implements Serializable {
    private String image;
    private String value;
    private String desc;
    private String name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
