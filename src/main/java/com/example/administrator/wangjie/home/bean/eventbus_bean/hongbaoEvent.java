/*
 * Event object carrying one hongbao_type string that is fixed at construction and read through its
 * getter.
 */
package com.example.administrator.wangjie.home.bean.eventbus_bean;

public class hongbaoEvent {
    private String hongbao_type;

    public hongbaoEvent(String hongbao_type) {
        this.hongbao_type = hongbao_type;
    }

    public String getHongbao_type() {
        return hongbao_type;
    }
}
