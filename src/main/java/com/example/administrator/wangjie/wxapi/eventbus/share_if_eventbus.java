/*
 * Event object holding one text flag that is set at construction and never changed.
 */
package com.example.administrator.wangjie.wxapi.eventbus;

public class share_if_eventbus {
    private String if_ok;

    public share_if_eventbus(String if_ok) {
        this.if_ok = if_ok;
    }

    public String getIf_ok() {
        return if_ok;
    }
}
