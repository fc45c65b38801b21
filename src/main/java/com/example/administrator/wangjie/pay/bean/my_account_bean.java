/*
 * Serializable holder for one account entry with id, cardNo, bankName and account, each a String
 * with a plain getter and setter. Values are stored as given, and no masking or formatting happens
 * here.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class my_account_bean implements Serializable {
    private String id;
    private String cardNo;
    private String bankName;
    private String account;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
