/*
 * Immutable event carrying one string flag, if_ems, fixed at construction.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

public class ems_ok_event {
    private String if_ems;

    public ems_ok_event(String if_ems) {
        this.if_ems = if_ems;
    }

    public String getIf_ems() {
        return if_ems;
    }
}
