/*
 * Serializable wrapper around a single shopId string with a getter and setter.
 */
package com.example.administrator.wangjie.quwangjie.bean;

import java.io.Serializable;

public class jiexihongbao_bean implements Serializable {
    private String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
