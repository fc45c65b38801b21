/*
 * Shop entry used in the home screen's shops list: nickName, image, id, address, kkz, rqz and
 * maxhbNum as strings, and a list of notice strings. It sits inside home_ui_result, under
 * home_ui_bean.result.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;
import java.util.List;

public class home_shops implements Serializable {
    private String nickName;
    private String kkz;
    /**
     * notice is a list of plain strings, not objects; it is null when the data has no notices, so
     * callers should check before iterating.
     */
    private List<String> notice;
    /**
     * maxhbNum is text, so any count comparison or display formatting must parse it first.
     */
    private String maxhbNum;
    private String image;
    /**
     * The id is a String; screens that open this shop's details would pass it on as text.
     */
    private String id;
    private String rqz;
    private String address;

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

    public List<String> getNotice() {
        return notice;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }

    public String getMaxhbNum() {
        return maxhbNum;
    }

    public void setMaxhbNum(String maxhbNum) {
        this.maxhbNum = maxhbNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
