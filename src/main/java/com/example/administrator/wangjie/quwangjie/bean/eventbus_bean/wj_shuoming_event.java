/*
 * Immutable event carrying one string flag, if_app, fixed at construction.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

public class wj_shuoming_event {
    private String if_app;

    public wj_shuoming_event(String if_app) {
        this.if_app = if_app;
    }

    public String getIf_app() {
        return if_app;
    }
}
