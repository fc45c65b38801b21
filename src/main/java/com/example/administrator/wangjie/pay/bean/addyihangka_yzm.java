/*
 * Serializable holder for mobile, token, cardNo, name, bankName, openingBank, cvv2, vali_date and
 * type. All nine fields are Strings with plain getters and setters. Nothing is checked, trimmed or
 * defaulted, so any field not set stays null.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class addyihangka_yzm implements Serializable {
    private String mobile;
    private String token;
    private String cardNo;
    private String name;
    private String bankName;
    private String openingBank;
    /**
     * Stored as plain text like the other fields, and no length or format check is done here.
     */
    private String cvv2;
    /**
     * The accessors keep the underscore, as in getVali_date and setVali_date.
     */
    private String vali_date;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getVali_date() {
        return vali_date;
    }

    public void setVali_date(String vali_date) {
        this.vali_date = vali_date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
