/*
 * Carries the phone number, the code and an SMS type code on top of the device fields inherited
 * from BaseLoginDeviceRequest.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;

/**
 * Checks an SMS code (POST /api/user/v2/check/sms); with this phone's fields it is the SMS
 * login.
 */
public class CheckSmsCodeRequest extends BaseLoginDeviceRequest implements Serializable {
    private String phone;
    private String code;
    /**
     * An int, so it is 0 when the no-argument constructor is used and it is never set.
     */
    private int smsType;

    public CheckSmsCodeRequest() {
    }

    /**
     * Fills the three SMS fields only; the inherited device fields stay unset until their own
     * setters are called.
     */
    public CheckSmsCodeRequest(String phone, String code, int smsType) {
        this.phone = phone;
        this.code = code;
        this.smsType = smsType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }
}
