/*
 * Holds the profile fields to change: uid, nicName, phoneNo, code and email, each settable on its
 * own.
 */
package com.dratanex.business_app.apprequest;

/**
 * Edits the profile (PUT /api/user/v1/update/info); unset fields are left out of the JSON.
 */
public class UpdateUserInfoRequest {
    /**
     * uid is an Integer, not an int, so like the strings it can stay null when not set rather than
     * defaulting to 0.
     */
    private Integer uid;
    private String nicName;
    private String phoneNo;
    private String code;
    private String email;

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getNicName() {
        return nicName;
    }

    public void setNicName(String nicName) {
        this.nicName = nicName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
