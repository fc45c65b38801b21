/*
 * Shop detail record: address, name, image, opening times, rqz, kkz, four max* values, creation
 * date, phone, coordinates, license and distance. Every field is a String with a getter and
 * setter. Without annotations, reflection-based parsing such as Gson matches the field names to
 * JSON keys.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class dianpu_xiangqing_bean implements Serializable {
    private String address;
    private String nickName;
    private String image;
    /**
     * Opening and closing times are plain strings; nothing here checks their format or that the
     * start comes before the end.
     */
    private String startShopTime;
    private String endShopTime;
    private String rqz;
    private String kkz;
    /**
     * The four max* values are strings, so comparing or summing them needs parsing first, and each
     * is null when absent.
     */
    private String maxdwhb;
    private String maxddhb;
    private String maxdnhb;
    private String maxxfhb;
    private String createDate;
    /**
     * The phone number is stored as given; DataUtil.isMobileNO can test it against the 11-digit
     * form.
     */
    private String mobile;
    /**
     * Longitude is declared before latitude here, unlike dianpu_bean, but field order makes no
     * difference to reflection-based parsing.
     */
    private String longitude;
    private String latitude;
    private String license;
    /**
     * Distance comes as text; this class computes nothing from the coordinates.
     */
    private String distance;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStartShopTime() {
        return startShopTime;
    }

    public void setStartShopTime(String startShopTime) {
        this.startShopTime = startShopTime;
    }

    public String getEndShopTime() {
        return endShopTime;
    }

    public void setEndShopTime(String endShopTime) {
        this.endShopTime = endShopTime;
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

    public String getMaxdwhb() {
        return maxdwhb;
    }

    public void setMaxdwhb(String maxdwhb) {
        this.maxdwhb = maxdwhb;
    }

    public String getMaxddhb() {
        return maxddhb;
    }

    public void setMaxddhb(String maxddhb) {
        this.maxddhb = maxddhb;
    }

    public String getMaxdnhb() {
        return maxdnhb;
    }

    public void setMaxdnhb(String maxdnhb) {
        this.maxdnhb = maxdnhb;
    }

    public String getMaxxfhb() {
        return maxxfhb;
    }

    public void setMaxxfhb(String maxxfhb) {
        this.maxxfhb = maxxfhb;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
