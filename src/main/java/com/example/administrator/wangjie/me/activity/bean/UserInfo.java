/*
 * Serializable holder for a user's nickname and a tag string; both start null and are set only
 * through the setters.
 */
package com.example.administrator.wangjie.me.activity.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String nickName;
    private String userTag;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }
}
