/*
 * Product list entry with image, name, shopName, price, id and shopId as strings, plus a list of
 * notice strings. Every field has a getter and setter, and it is Serializable for passing between
 * screens.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;
import java.util.List;

public class shangpin_bean implements Serializable {
    private String image;
    private String name;
    private String shopName;
    /**
     * Price is text, not a number, so sorting or arithmetic needs parsing, and it is null when
     * absent.
     */
    private String price;
    /**
     * A list of plain notice strings, null until set.
     */
    private List<String> notice;
    private String id;
    /**
     * shopId ties the product to its shop separately from the product's own id.
     */
    private String shopId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getNotice() {
        return notice;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
