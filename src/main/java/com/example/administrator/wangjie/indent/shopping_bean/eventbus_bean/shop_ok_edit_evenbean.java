/*
 * Immutable event payload carrying a single text string, set in the constructor and read back
 * unchanged.
 */
package com.example.administrator.wangjie.indent.shopping_bean.eventbus_bean;

public class shop_ok_edit_evenbean {
    private String edit_text;

    public shop_ok_edit_evenbean(String edit_text) {
        this.edit_text = edit_text;
    }

    public String getEdit_text() {
        return edit_text;
    }
}
