/*
 * Serializable holder for one record: its status and status text, id, total amount, creation time,
 * shop name, product count and a list of indent_products, all kept as strings or that list and
 * exposed through plain getters and setters.
 */
package com.example.administrator.wangjie.indent.indent_bean;

import java.io.Serializable;
import java.util.List;

public class indent_bean implements Serializable {
    private String status;
    private String id;
    private String totalAmount;
    /**
     * The list is stored and returned as given, not copied, and stays null until setProducts is
     * called.
     */
    private List<indent_products> products;
    private String createTime;
    private String shopName;
    /**
     * Count and amount are strings, so any arithmetic needs parsing first.
     */
    private String productNum;
    private String statusStr;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<indent_products> getProducts() {
        return products;
    }

    public void setProducts(List<indent_products> products) {
        this.products = products;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
