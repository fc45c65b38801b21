/*
 * Holds one location with its coordinates and three text fields, all set once in the constructor
 * and only read afterwards.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.bean;

public class AddressBean {
    /**
     * Coordinates are doubles here, unlike the String coordinates of indent_details_bean, so no
     * parsing is needed.
     */
    private double longitude;
    private double latitude;
    private String title;
    private String text;
    private String address;

    public AddressBean(double longitude, double latitude, String title, String text, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.text = text;
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAddress() {
        return address;
    }
}
