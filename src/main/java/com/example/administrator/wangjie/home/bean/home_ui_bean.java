/*
 * Top-level home payload wrapper whose result holds the home_ui_result with its shops list.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class home_ui_bean implements Serializable {
    private home_ui_result result;

    public home_ui_result getResult() {
        return result;
    }

    public void setResult(home_ui_result result) {
        this.result = result;
    }
}
