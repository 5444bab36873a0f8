/*
 * Adds the phone number, password, SMS code and the third-party openId and thirdType to the device
 * fields inherited from BaseLoginDeviceRequest, and implements Serializable.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;

/**
 * Binds a phone to a third-party login (POST /api/user/v1/bind/phone).
 */
public class ThirdLoginBindPhoneRequest extends BaseLoginDeviceRequest implements Serializable {
    private String phoneNo;
    private String password;
    private String vcode;
    /**
     * openId and thirdType name the third-party account that the phone is bound to; thirdType is a
     * String here, not an int.
     */
    private String openId;
    private String thirdType;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
