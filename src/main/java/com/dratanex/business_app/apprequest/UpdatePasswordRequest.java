package com.dratanex.business_app.apprequest;

/**
 * Changes the password (POST /api/user/v1/updatePwd): old and new, both md5(md5(...)).
 */
public class UpdatePasswordRequest {
    private String pwd;
    private String newPwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
