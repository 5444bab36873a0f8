/*
 * Adds the QQ user's openId, unionId, nickname, picture and sex to the device fields inherited
 * from BaseLoginDeviceRequest, and implements Serializable.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;

/**
 * QQ login (POST /api/user/v1/login/byQQ) with the QQ user's fields.
 */
public class ThirdPartyLoginQQRequest extends BaseLoginDeviceRequest implements Serializable {
    private String openId;
    /**
     * unionId is kept apart from openId; both come with the QQ user's fields.
     */
    private String unionId;
    private String nickName;
    private String image;
    /**
     * sex is a primitive int, so if left unset it is 0; the string fields stay null.
     */
    private int sex;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
