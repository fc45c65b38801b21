/*
 * Serializable record of five strings (productName, productImage, score, content, createTime) with
 * a getter and setter for each and no logic of its own. score and createTime are held as raw text,
 * so any numeric or date handling, and any null handling, is left to whoever reads them.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class me_pingjia_bean implements Serializable {
    private String productName;
    private String productImage;
    private String score;
    private String content;
    private String createTime;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
