/*
 * Serializable holder for one nearest-search entry's content text, shaped the same as
 * seek_hot_item.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class seek_nearest_item implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
