/*
 * Serializable summary of a distance, a total amount and an end time, each an unparsed string set
 * and read through getters and setters.
 */
package com.example.administrator.wangjie.quwangjie.bean;

import java.io.Serializable;

public class daka_two_bean implements Serializable {
    private String distance;
    /**
     * Held as text, so any arithmetic on the total needs parsing by the caller.
     */
    private String totalAmount;
    private String endTime;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
