/*
 * Serializable data holder for one nearby shop entry. It has a list of near_bean_rollImages plus
 * the image, nickName, rqz, kkz, distance, address and id strings. Every field has a plain getter
 * and setter with no checks or defaults.
 */
package com.example.administrator.wangjie.near.bean;

import java.io.Serializable;
import java.util.List;

public class near_ui_bean implements Serializable {
    /**
     * Null until it is set, so code that loops over it must check for null first.
     */
    private List<near_bean_rollImages> rollImages;
    private String image;
    private String nickName;
    private String rqz;
    /**
     * Kept as raw text, and no unit or number format is applied here.
     */
    private String distance;
    private String kkz;
    private String address;
    private String id;

    public List<near_bean_rollImages> getRollImages() {
        return rollImages;
    }

    public void setRollImages(List<near_bean_rollImages> rollImages) {
        this.rollImages = rollImages;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getKkz() {
        return kkz;
    }

    public void setKkz(String kkz) {
        this.kkz = kkz;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
