/*
 * Holds the account name, the new password, the SMS code and a reset type for resetting a
 * forgotten password, each with a plain getter and setter.
 */
package com.dratanex.business_app.apprequest;

/**
 * Sets a forgotten password with an SMS code (POST /api/user/v1/resetPwd).
 */
public class ResetPasswordRequest {
    private String userName;
    private String password;
    private String code;
    /**
     * A primitive int, so if it is never set it stays 0, unlike the strings, which stay null.
     */
    private int resetType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public int getResetType() {
        return resetType;
    }

    public void setResetType(int resetType) {
        this.resetType = resetType;
    }
}
