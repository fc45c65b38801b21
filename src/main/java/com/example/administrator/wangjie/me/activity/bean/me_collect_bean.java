/*
 * Serializable record of four strings (productId, name, image, price) with getters and setters.
 * me_collect_data has Gson build a list of these from the result array, so the field names must
 * match the JSON keys. price is kept as text, and nothing here parses or checks it.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class me_collect_bean implements Serializable {
    private String productId;
    private String name;
    private String image;
    private String price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
