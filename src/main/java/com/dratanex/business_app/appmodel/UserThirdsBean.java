/*
 * Holds one linked external account's type, id, display name and picture as strings with plain
 * accessors.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A third-party account (WeChat, QQ, Alipay) linked to the cloud account.
 */
public class UserThirdsBean implements Serializable {
    /**
     * openType is a free string with no constants here, so callers match it by value. It is null
     * until set.
     */
    private String openType;
    private String openId;
    private String nickName;
    private String image;

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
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

}
