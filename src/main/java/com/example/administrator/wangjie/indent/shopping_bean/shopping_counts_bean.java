/*
 * Per-shop settlement summary holding the shop name, a delivery message, several amounts as
 * strings and the list of product rows. The class is Serializable, and so is its nested
 * shopping_counts_shop_bean, so the whole tree can be written out in one go as long as the list
 * implementation is serializable too. Amounts are never parsed here, so callers must convert them
 * before summing or comparing.
 */
package com.example.administrator.wangjie.indent.shopping_bean;

import java.io.Serializable;
import java.util.List;

public class shopping_counts_bean implements Serializable {
    private String shopName;
    private String sendMsg;
    private String payAmount;
    private String sendAmount;
    /**
     * Product rows belonging to this shop; null until setProducts is called.
     */
    private List<shopping_counts_shop_bean> products;
    private String totalAmount;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getSendAmount() {
        return sendAmount;
    }

    public void setSendAmount(String sendAmount) {
        this.sendAmount = sendAmount;
    }

    public List<shopping_counts_shop_bean> getProducts() {
        return products;
    }

    public void setProducts(List<shopping_counts_shop_bean> products) {
        this.products = products;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
