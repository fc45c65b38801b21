/*
 * Serializable summary of one shipment, one per row of zhuizong_ui_adapter; all fields are Strings
 * with plain getters and setters.
 */
package com.example.administrator.wangjie.wangjie_you.addresser.bean;

import java.io.Serializable;

public class zhuizong_ui_bean implements Serializable {
    /**
     * The adapter shows createTime and amount exactly as stored, so any formatting must happen
     * before the value is set.
     */
    private String createTime;
    private String amount;
    /**
     * Addresses are single strings here, not split into province, city and district as in
     * indent_details_bean.
     */
    private String startAddress;
    private String endAddress;
    private String sendTime;
    private String distanceByme;
    private String distance;
    /**
     * Displayed directly as the row's status; this bean has no separate status field.
     */
    private String statusStr;
    private String expressNo;
    /**
     * Travels to zhuizong_xiangqing_Activity as the "indent_id" extra when the row is tapped; a
     * null id sends a null extra.
     */
    private String id;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getDistanceByme() {
        return distanceByme;
    }

    public void setDistanceByme(String distanceByme) {
        this.distanceByme = distanceByme;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
