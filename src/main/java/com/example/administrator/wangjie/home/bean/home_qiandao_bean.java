/*
 * Holds two string values, currentIntegral and isSign, with plain getters and setters;
 * implementing Serializable lets instances pass through Java object serialization.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class home_qiandao_bean implements Serializable{
    private String currentIntegral;
    private String isSign;

    public String getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(String currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }
}
