package com.example.administrator.wangjie.wangjie_you.addresser.bean;

import java.io.Serializable;

public class indent_plan_bean implements Serializable {
    private String handle;

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }
}
