/*
 * A UserInfo with setters for profile fields, note name and text, and blacklist and friend
 * markers, plus a display name chosen from those names. The setters store values as given;
 * setUserName, setAppKey and setUserId write inherited fields.
 */
package cn.zensaro.biz.chatroom;

import android.text.TextUtils;

import cn.jpush.im.android.api.model.UserInfo;

public class UserDisplay extends UserInfo {
    private String avatarMediaId;
    private int gender;
    private String birthday;
    private String nickname;
    private String signature;
    private String region;
    private int star;
    private String notename;
    private String noteText;
    private int blacklist;
    private boolean friend;
    private String address;

    /** The note name (when asked for and set), else the nickname, else the user name. */
    public String getDisplayName(boolean withNotename) {
        // TextUtils.isEmpty treats null and "" as missing. With notename "Ann" and nickname "Al",
        // true gives "Ann" and false gives "Al". With notename "", the true call also falls
        // through to "Al".
        if (withNotename && !TextUtils.isEmpty(notename)) {
            return notename;
        }
        // With nickname null or "", the user name is returned, even if that is null too.
        return TextUtils.isEmpty(nickname) ? userName : nickname;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatarMediaId(String avatarMediaId) {
        this.avatarMediaId = avatarMediaId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setNotename(String notename) {
        this.notename = notename;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setUserId(long userId) {
        this.userID = userId;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
