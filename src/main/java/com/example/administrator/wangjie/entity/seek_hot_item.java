/*
 * Serializable holder for one hot-search entry's content text.
 */
package com.example.administrator.wangjie.entity;

import java.io.Serializable;

public class seek_hot_item implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
