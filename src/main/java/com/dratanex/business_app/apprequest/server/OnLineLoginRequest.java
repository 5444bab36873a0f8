/*
 * Bundles a platform int, a UserBasic and a sign string. Platform is 0 and the two references are
 * null until set, and no field is derived from another here.
 */
package com.dratanex.business_app.apprequest.server;

import com.dratanex.business_app.appmodel.server.UserBasic;

/**
 * 在线登录类
 */
public class OnLineLoginRequest {

    private int platform;
    private UserBasic user_basic;
    private String sign;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Returns the stored UserBasic reference, so edits made through it change this request.
     */
    public UserBasic getUser_basic() {
        return user_basic;
    }

    public void setUser_basic(UserBasic user_basic) {
        this.user_basic = user_basic;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Prints user_basic through UserBasic's own toString and quotes sign, giving sign='null' when
     * it is unset.
     */
    @Override
    public String toString() {
        return "OnLineLoginRequest{" +
                "platform=" + platform +
                ", user_basic=" + user_basic +
                ", sign='" + sign + '\'' +
                '}';
    }
}
