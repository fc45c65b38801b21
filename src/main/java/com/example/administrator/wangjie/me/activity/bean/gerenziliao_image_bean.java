/*
 * Serializable holder for a single string, halfPath, with a plain getter and setter and no checks
 * on the value.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class gerenziliao_image_bean implements Serializable {
    private String halfPath;

    public String getHalfPath() {
        return halfPath;
    }

    public void setHalfPath(String halfPath) {
        this.halfPath = halfPath;
    }
}
