/*
 * Serializable entry with a name plus pageType, url and pageId. It has the same three link fields
 * as home_index_rolls and home_recommendShops, but here a name takes the place of an image. All
 * four are strings, and nothing in this class decides which link field applies.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class home_index_jrtjs implements Serializable {
    private String pageType;
    private String url;
    private String pageId;
    private String name;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
