package com.dratanex.business_app.apprequest;

import java.io.Serializable;

/**
 * Password login (POST /api/user/v1/login): the phone number, md5(md5(password)) and this
 * phone's fields.
 */
public class LoginRequest extends BaseLoginDeviceRequest implements Serializable {
    private String userName;
    private String password;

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
}
