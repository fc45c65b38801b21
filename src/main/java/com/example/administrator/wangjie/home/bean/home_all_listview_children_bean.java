/*
 * Serializable child entry of home_all_listview_bean, holding only a name string.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class home_all_listview_children_bean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
