/*
 * Serializable user profile with avatar image, nickname, sex, age, user id, mobile number and a
 * separate wjyId. All values are strings, including age, so numeric use needs parsing. Every field
 * stays null until its setter is called. Being Serializable, the whole object can be passed in an
 * Intent extra.
 */
package com.example.administrator.wangjie.login.Activity.Activity.bean;

import java.io.Serializable;

public class login_bean implements Serializable {
    private String image;
    private String nickName;
    private String sex;
    private String age;
    private String id;
    private String mobile;
    private String wjyId;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWjyId() {
        return wjyId;
    }

    public void setWjyId(String wjyId) {
        this.wjyId = wjyId;
    }
}
