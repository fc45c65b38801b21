/*
 * Serializable record of one shipment's full detail, every field a String with a plain getter and
 * setter and no validation. It shares id, expressNo, statusStr, start and end addresses, distance,
 * distanceByme, amount and createTime with zhuizong_ui_bean, which holds the same shipment as a
 * list row, and adds contacts, coordinates, times and codes.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.bean;

import java.io.Serializable;

public class indent_details_bean implements Serializable {
    /**
     * A String id, matching zhuizong_ui_bean.getId(), which zhuizong_ui_adapter sends as the
     * "indent_id" extra.
     */
    private String id;
    /**
     * The start side is split into province, city and district names plus startAddress; site_bean
     * uses the same four names for its start side.
     */
    private String startProvinceName;
    private String startCityName;
    private String startDistrictName;
    private String startName;
    private String startAddress;
    /**
     * endAddress sits apart from the other end fields, but the end side has the same four-part
     * split as the start side.
     */
    private String endAddress;
    private String endProvinceName;
    private String endCityName;
    private String endDistrictName;
    private String expressNo;
    /**
     * statusStr and status are stored independently; nothing here derives one from the other, so a
     * caller setting one must set the other itself.
     */
    private String statusStr;
    private String startMobile;
    private String endName;
    private String endMobile;
    /**
     * distance and distanceByme are two separate String values; neither is parsed or compared
     * here.
     */
    private String distance;
    private String productWeight;
    private String productTypeValue;
    /**
     * startTime, endTime, arriveTime and createTime are unparsed text, so ordering or formatting
     * them is up to the caller.
     */
    private String startTime;
    private String endTime;
    private String arriveTime;
    /**
     * money and amount are both kept; nothing here sums or checks them.
     */
    private String money;
    private String createTime;
    private String distanceByme;
    private String amount;
    /**
     * Coordinates are Strings, unlike AddressBean's doubles, so they need parsing before numeric
     * use and may be null or non-numeric.
     */
    private String startLongitude;
    private String startLatitude;
    private String endLongitude;
    private String endLatitude;
    private String status;
    /**
     * startCode and endCode are only stored and returned; this class gives them no meaning.
     */
    private String startCode;
    private String endCode;

    /**
     * Getters return the stored reference, null for any field never set.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters accept any value, including null or empty text, without checks.
     */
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

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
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

    /**
     * expressNo and statusStr have the same names that zhuizong_ui_adapter reads from
     * zhuizong_ui_bean for each row.
     */
    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStartMobile() {
        return startMobile;
    }

    public void setStartMobile(String startMobile) {
        this.startMobile = startMobile;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getEndMobile() {
        return endMobile;
    }

    public void setEndMobile(String endMobile) {
        this.endMobile = endMobile;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public String getProductTypeValue() {
        return productTypeValue;
    }

    public void setProductTypeValue(String productTypeValue) {
        this.productTypeValue = productTypeValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDistanceByme() {
        return distanceByme;
    }

    public void setDistanceByme(String distanceByme) {
        this.distanceByme = distanceByme;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }
}
