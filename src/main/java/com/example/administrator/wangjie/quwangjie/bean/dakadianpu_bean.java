/*
 * Serializable wrapper around one string field, shopNumNeed, kept as text rather than a number.
 */
package com.example.administrator.wangjie.quwangjie.bean;

import java.io.Serializable;

public class dakadianpu_bean implements Serializable {
    private String shopNumNeed;

    public String getShopNumNeed() {
        return shopNumNeed;
    }

    public void setShopNumNeed(String shopNumNeed) {
        this.shopNumNeed = shopNumNeed;
    }
}
