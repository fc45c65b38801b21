/*
 * Serializable holder for one product entry inside indent_ui_bean_order: name, standard, price and
 * image strings with plain accessors.
 */
package com.example.administrator.wangjie.indent.indent_bean;

import java.io.Serializable;

public class indent_ui_bean_order_products implements Serializable {
    private String name;
    private String standard;
    /**
     * Price is a string, left as given with no format or range check.
     */
    private String price;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
