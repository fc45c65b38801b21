/*
 * Serializable holder for one order row: id, shopId, shop name, status text, product count, total
 * amount and a list of indent_ui_bean_order_products, each with a plain getter and setter.
 */
package com.example.administrator.wangjie.indent.indent_bean;

import java.io.Serializable;
import java.util.List;

public class indent_ui_bean_order implements Serializable {
    /**
     * Stored and returned as the same list object; null until set, so callers iterating it must
     * check first.
     */
    private List<indent_ui_bean_order_products> products;
    private String id;
    private String shopName;
    private String statusStr;
    private String productNum;
    /**
     * Amount and count stay strings; for example a totalAmount of "12.50" must be parsed before
     * any sum.
     */
    private String totalAmount;
    private String shopId;

    public List<indent_ui_bean_order_products> getProducts() {
        return products;
    }

    public void setProducts(List<indent_ui_bean_order_products> products) {
        this.products = products;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
