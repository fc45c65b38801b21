/*
 * Event object carrying one refresh string that is set in the constructor and cannot change
 * afterwards.
 */
package com.example.administrator.wangjie.home.bean.eventbus_bean;

public class commodity_ui_refresh_event {
    private String refresh;

    public commodity_ui_refresh_event(String refresh) {
        this.refresh = refresh;
    }

    public String getRefresh() {
        return refresh;
    }
}
