/*
 * Serializable holder of three String values with plain getters and setters.
 */
package com.example.administrator.wangjie.wangjie_you.courier.bean;

import java.io.Serializable;

public class paijian_ok_bean implements Serializable {
    private String money;
    /**
     * Text, not a boolean, so callers compare its string value; null if never set.
     */
    private String isLast;
    private String penalty;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIsLast() {
        return isLast;
    }

    public void setIsLast(String isLast) {
        this.isLast = isLast;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }
}
