/*
 * Serializable pair of halfPath and fullPath Strings with plain getters and setters; neither is
 * built from the other here.
 */
package com.example.administrator.wangjie.wangjie_you.bean;

import java.io.Serializable;

public class add_user_three_id_bean implements Serializable {
    private String halfPath;
    private String fullPath;

    public String getHalfPath() {
        return halfPath;
    }

    public void setHalfPath(String halfPath) {
        this.halfPath = halfPath;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
