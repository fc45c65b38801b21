/*
 * Holds the home screen's shops list, read through home_ui_bean.getResult().getShops().
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;
import java.util.List;

public class home_ui_result implements Serializable {
    private List<home_shops> shops;

    public List<home_shops> getShops() {
        return shops;
    }

    public void setShops(List<home_shops> shops) {
        this.shops = shops;
    }
}
