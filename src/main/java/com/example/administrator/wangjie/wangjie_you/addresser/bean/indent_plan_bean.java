/*
 * Serializable progress step: handle has a getter and setter, while content and createTime have
 * only getters, so code outside the class can set them only by reflection, as deserializers do.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.bean;

import java.io.Serializable;

public class indent_plan_bean implements Serializable {
    private String handle;
    private String content;
    private String createTime;

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
