/*
 * Carries the phone number, password and SMS code of a phone registration, each a string with a
 * plain getter and setter.
 */
package com.dratanex.business_app.apprequest;

/**
 * Registers with phone, password and SMS code (POST /api/user/v1/reg/phone).
 */
public class RegisterWithPhonePasswordRequest {
    private String phoneNo;
    private String password;
    /**
     * The SMS code the phone received, sent along with the number it was sent to.
     */
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
