/*
 * Serializable holder for one wallet record row with amount, createTime and remark strings.
 * me_waller_data parses each page into a list of this type.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class me_waller_list_bean implements Serializable {
    private String amount;
    private String createTime;
    private String remark;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
