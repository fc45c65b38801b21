/*
 * Serializable record of four strings (id, nickName, image, address) with getters and setters.
 * guanzhudianpu_data has Gson fill a list of these from the response's result array, so the field
 * names must match the JSON keys, and any key the server leaves out stays null.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class guanzhudianpu_bean implements Serializable {
    private String id;
    private String nickName;
    private String image;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
