/*
 * Serializable holder for the full detail of one record: status and its text, totals, delivery,
 * receiver, payment and order data, all as strings with one getter and setter each. Nothing parses
 * or checks a value, so each field is null until its setter runs and any number or time stays
 * text.
 */
package com.example.administrator.wangjie.indent.indent_bean;

import java.io.Serializable;

public class indent_xq_bean implements Serializable {
    /**
     * statusStr and status are separate fields; setting one leaves the other unchanged.
     */
    private String statusStr;
    private String totalAmount;
    /**
     * Delivery group: sendMsg, sendCode and, further down, sendTime, sendTypeStr and sendCompany
     * are each set independently.
     */
    private String sendMsg;
    private String sendCode;
    private String shopName;
    /**
     * Receiver name, mobile and address form one group, but nothing ties them together; any may be
     * null on its own.
     */
    private String receiveName;
    private String receiveMobile;
    private String receiveAddress;
    /**
     * remark and couponMsg are free strings with no length or content check.
     */
    private String remark;
    private String couponMsg;
    /**
     * payType and payTypeStr are two separate fields, like status and statusStr; neither is
     * derived from the other here.
     */
    private String payType;
    private String payTypeStr;
    /**
     * payNo and payTime are plain strings; a time value is kept as text with no parsing here.
     */
    private String payNo;
    private String payTime;
    private String sendTime;
    private String sendTypeStr;
    private String sendCompany;
    /**
     * orderNo is the only identifier this bean holds; it has no id field.
     */
    private String orderNo;
    /**
     * createTime is text, so sorting by it compares strings, not times.
     */
    private String createTime;
    /**
     * orderEwm is stored as given with no decoding.
     */
    private String orderEwm;
    private String status;

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public String getSendCode() {
        return sendCode;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTypeStr() {
        return sendTypeStr;
    }

    public void setSendTypeStr(String sendTypeStr) {
        this.sendTypeStr = sendTypeStr;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderEwm() {
        return orderEwm;
    }

    public void setOrderEwm(String orderEwm) {
        this.orderEwm = orderEwm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
