/*
 * Serializable entry pairing an image with pageType, url and pageId strings. Its fields match
 * home_recommendShops exactly, so the same handling fits both. This class does not choose between
 * url and pageId; that choice is left to whatever reads pageType.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class home_index_rolls implements Serializable {
    private String image;
    private String pageType;
    private String url;
    private String pageId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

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
}
