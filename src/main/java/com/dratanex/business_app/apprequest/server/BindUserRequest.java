/*
 * Bundles a platform number, an auth code and a UserBasic object into one request. Platform is 0
 * and the other two are null until set.
 */
package com.dratanex.business_app.apprequest.server;

import com.dratanex.business_app.appmodel.server.UserBasic;

public class BindUserRequest {

    private int platform;
    private String auth_code;
    private UserBasic user_basic;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    /**
     * Returns the stored reference itself, so changes made through it also show in this request.
     */
    public UserBasic getUser_basic() {
        return user_basic;
    }

    public void setUser_basic(UserBasic user_basic) {
        this.user_basic = user_basic;
    }

    /**
     * Prints user_basic through its own toString, so the output depends on UserBasic; a null value
     * prints as null.
     */
    @Override
    public String toString() {
        return "BindUserRequest{" +
                "platform=" + platform +
                ", auth_code='" + auth_code + '\'' +
                ", user_basic=" + user_basic +
                '}';
    }
}
