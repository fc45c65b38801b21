/*
 * Serializable group with a name and a list of child entries, each child holding only its own
 * name. The children list is null until set.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;
import java.util.List;

public class home_all_listview_bean implements Serializable {
    private List<home_all_listview_children_bean> children;
    private String name;

    public List<home_all_listview_children_bean> getChildren() {
        return children;
    }

    public void setChildren(List<home_all_listview_children_bean> children) {
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
