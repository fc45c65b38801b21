/*
 * Serializable review entry holding the reviewer's image and name, the creation time and the
 * review text. All four are strings with getters and setters.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class all_pingjia_bean implements Serializable {
    private String memberImage;
    private String memberName;
    /**
     * The time is kept as text exactly as received; nothing here parses or formats it.
     */
    private String createTime;
    private String content;

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
