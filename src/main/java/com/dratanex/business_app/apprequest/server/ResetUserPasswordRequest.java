package com.dratanex.business_app.apprequest.server;

/**
 * Sets a password on an account that has none (POST /api/user/v2/user/pwd).
 */
public class ResetUserPasswordRequest {
    private String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
