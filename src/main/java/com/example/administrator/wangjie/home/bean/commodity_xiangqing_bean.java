/*
 * Product detail record: id, name, price, image, shop id and shop name, plus a standards tree.
 * PopupWindowBottm reads getPrice for its label and getId for the cart request.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;
import java.util.List;

public class commodity_xiangqing_bean implements Serializable {
    private String id;
    private String name;
    /**
     * The price is text; PopupWindowBottm shows it after a "¥" sign without parsing it.
     */
    private String price;
    private String image;
    private String shopId;
    private String shopName;
    /**
     * Only standards has a setter among these fields; the others are filled only by
     * reflection-based parsing or deserialization.
     */
    private standards standards;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public standards getStandards() {
        return standards;
    }

    public void setStandards(standards standards) {
        this.standards = standards;
    }

    /**
     * Holds the list of spec groups; each group has a name and option children that carry
     * secondStandardId.
     */
    public static class standards implements Serializable {
        private List<commodity_xiangqing_bean_names_names> names;

        public List<commodity_xiangqing_bean_names_names> getNames() {
            return names;
        }

        public void setNames(List<commodity_xiangqing_bean_names_names> names) {
            this.names = names;
        }
    }
}
