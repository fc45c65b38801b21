/*
 * Shop list record with name, address, coordinates, image, id, rolling images, and the fields
 * isddhb, ishb, rqz and kkz. Every scalar is a String and each field has a getter and setter. It
 * is Serializable for passing between screens.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;
import java.util.List;

public class dianpu_bean implements Serializable {
    private String nickName;
    private String address;
    private String isddhb;
    /**
     * Coordinates are kept as text, so any map or distance use must parse them and handle null or
     * malformed values.
     */
    private String latitude;
    private String longitude;
    private String image;
    private String id;
    /**
     * isddhb and ishb are strings, not booleans, so checks on them must compare text.
     */
    private String ishb;
    /**
     * Each rollImages_list entry carries only a url. The field is null until something sets it.
     */
    private List<rollImages_list> rollImages;
    /**
     * rqz and kkz are strings, so ordering or arithmetic on them needs parsing first.
     */
    private String rqz;
    private String kkz;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsddhb() {
        return isddhb;
    }

    public void setIsddhb(String isddhb) {
        this.isddhb = isddhb;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIshb() {
        return ishb;
    }

    public void setIshb(String ishb) {
        this.ishb = ishb;
    }

    public List<rollImages_list> getRollImages() {
        return rollImages;
    }

    public void setRollImages(List<rollImages_list> rollImages) {
        this.rollImages = rollImages;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public String getKkz() {
        return kkz;
    }

    public void setKkz(String kkz) {
        this.kkz = kkz;
    }
}
