/*
 * Immutable event carrying one string flag, if_data, fixed at construction.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

public class left_youwushuju_event {
    private String if_data;

    public left_youwushuju_event(String if_data) {
        this.if_data = if_data;
    }

    public String getIf_data() {
        return if_data;
    }
}
