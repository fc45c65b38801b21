/*
 * One product row in a shop's settlement list: name, specification, price and quantity as strings,
 * an image reference, the product id and a separate cart id. The public checked flag is the only
 * state meant to change from the UI directly, and it defaults to false.
 */
package com.example.administrator.wangjie.indent.shopping_bean;

import java.io.Serializable;

public class shopping_counts_shop_bean implements Serializable {
    /**
     * Public field with no accessor; it is part of the serialized state, so a selection survives
     * being passed through a Bundle.
     */
    public boolean checked;
    private String name;
    private String standard;
    private String price;
    private String num;
    private String image;
    private String id;
    private String cartId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
