/*
 * Serializable wrapper of a single orderIds String; any list inside the text is not split here.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.bean;

import java.io.Serializable;

public class indent_id_bean implements Serializable {
    private String orderIds;

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
