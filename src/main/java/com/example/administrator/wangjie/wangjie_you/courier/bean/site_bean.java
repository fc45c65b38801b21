/*
 * Serializable start-and-end record: an id plus province, city, district and address for each
 * side, all Strings with plain getters and setters.
 */
package com.example.administrator.wangjie.wangjie_you.courier.bean;

import java.io.Serializable;

public class site_bean implements Serializable {
    /**
     * A String id, as in indent_details_bean, not checked here.
     */
    private String id;
    /**
     * The start fields use the same names as the start side of indent_details_bean, so values can
     * be matched by name between the two.
     */
    private String startProvinceName;
    private String startCityName;
    private String startDistrictName;
    private String startAddress;
    /**
     * The end side mirrors the start side field for field; nothing here checks that a district
     * belongs to its city or province.
     */
    private String endProvinceName;
    private String endCityName;
    private String endDistrictName;
    private String endAddress;

    /**
     * Getters return null for any field not yet set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartProvinceName() {
        return startProvinceName;
    }

    public void setStartProvinceName(String startProvinceName) {
        this.startProvinceName = startProvinceName;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getStartDistrictName() {
        return startDistrictName;
    }

    public void setStartDistrictName(String startDistrictName) {
        this.startDistrictName = startDistrictName;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getEndDistrictName() {
        return endDistrictName;
    }

    public void setEndDistrictName(String endDistrictName) {
        this.endDistrictName = endDistrictName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }
}
