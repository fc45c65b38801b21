/*
 * One spec group of a product: a group name and the list of option entries that belong to it. It
 * sits in commodity_xiangqing_bean.standards.names.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;
import java.util.List;

public class commodity_xiangqing_bean_names_names implements Serializable {
    private String name;
    private List<commodity_xiangqing_bean_names_names_children> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<commodity_xiangqing_bean_names_names_children> getChildren() {
        return children;
    }

    public void setChildren(List<commodity_xiangqing_bean_names_names_children> children) {
        this.children = children;
    }
}
