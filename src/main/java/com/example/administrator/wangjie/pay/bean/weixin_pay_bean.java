/*
 * Serializable holder for payment data: orderNo, payAmount, remark and alipayResult, plus
 * timeStamp, nonceStr, paySign, package_, signType, parterId and prepayId. All eleven fields are
 * Strings with plain getters and setters. Nothing is checked, so unset fields stay null.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class weixin_pay_bean implements Serializable {
    private String orderNo;
    private String payAmount;
    private String remark;
    private String alipayResult;
    private String timeStamp;
    private String nonceStr;
    private String paySign;
    /**
     * The trailing underscore is needed because package is a Java keyword, and getPackage_ and
     * setPackage_ keep the same spelling.
     */
    private String package_;
    private String signType;
    /**
     * Spelled parterId in the field and in both accessors, so any code that maps by name must use
     * this spelling.
     */
    private String parterId;
    private String prepayId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAlipayResult() {
        return alipayResult;
    }

    public void setAlipayResult(String alipayResult) {
        this.alipayResult = alipayResult;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getPackage_() {
        return package_;
    }

    public void setPackage_(String package_) {
        this.package_ = package_;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getParterId() {
        return parterId;
    }

    public void setParterId(String parterId) {
        this.parterId = parterId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }
}
