/*
 * Serializable holder for one shop entry with position, name, id, a flag string, address and
 * amount, all strings accessed through plain getters and setters. No value is parsed or validated.
 */
package com.example.administrator.wangjie.quwangjie.bean;

import java.io.Serializable;

public class daka_two_shops_bean implements Serializable {
    /**
     * Coordinates stay as text; callers convert them before using them as numbers.
     */
    private String latitude;
    private String longitude;
    private String nickName;
    private String id;
    /**
     * isDk is a plain string; this class gives its values no meaning and does not restrict them.
     */
    private String isDk;
    private String address;
    private String amount;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDk() {
        return isDk;
    }

    public void setIsDk(String isDk) {
        this.isDk = isDk;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
