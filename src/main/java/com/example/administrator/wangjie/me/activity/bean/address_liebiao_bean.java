/*
 * Serializable delivery address with id, recipient name, mobile and full address text, plus an
 * isDefault flag string. address_liebiao_adapter treats the value "1" as the default address and
 * any other value as not default.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class address_liebiao_bean implements Serializable {
    private String id;
    private String receiveName;
    private String receiveMobile;
    private String receiveAddress;
    private String isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
