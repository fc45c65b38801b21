/*
 * Shop list entry with image, nickName, kkz, rqz and id, all held as strings. It is Serializable
 * for passing between screens.
 */
package com.example.administrator.wangjie.entity;

import java.io.Serializable;

public class shop_list implements Serializable {
    private String image;
    private String nickName;
    private String kkz;
    private String rqz;
    private String id;

    /**
     * id has a getter but no setter, so only reflection-based parsing or deserialization fills it.
     */
    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getKkz() {
        return kkz;
    }

    public void setKkz(String kkz) {
        this.kkz = kkz;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }
}
