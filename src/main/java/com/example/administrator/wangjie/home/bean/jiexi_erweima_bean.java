/*
 * Serializable pair of shopId and QRCodeId. The capitalized field name QRCodeId is also the key
 * that reflection-based parsing matches.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class jiexi_erweima_bean implements Serializable {
    private String shopId;
    private String QRCodeId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getQRCodeId() {
        return QRCodeId;
    }

    public void setQRCodeId(String QRCodeId) {
        this.QRCodeId = QRCodeId;
    }
}
