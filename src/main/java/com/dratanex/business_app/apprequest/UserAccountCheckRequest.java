package com.dratanex.business_app.apprequest;

/**
 * Whether a phone number has an account (POST /api/user/v1/check/info).
 */
public class UserAccountCheckRequest {
    private String phoneNo;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
