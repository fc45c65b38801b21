/*
 * One spec option with a display name and secondStandardId. PopupWindowBottm's cart request sends
 * a parameter with that same name.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class commodity_xiangqing_bean_names_names_children implements Serializable {
    private String secondStandardId;
    private String name;

    public String getSecondStandardId() {
        return secondStandardId;
    }

    public void setSecondStandardId(String secondStandardId) {
        this.secondStandardId = secondStandardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
