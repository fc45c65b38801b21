/*
 * Serializable update-check record with versionCode and downLoadUrl, both held as strings.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class apk_if_bean implements Serializable {
    /**
     * The version is a String, so comparing it with an integer version code needs parsing first,
     * and it is null when unset.
     */
    private String versionCode;
    private String downLoadUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }
}
