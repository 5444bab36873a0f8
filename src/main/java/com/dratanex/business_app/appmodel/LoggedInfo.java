package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * What a login answers: the tokens and the user. user is null with an openid when a third-party
 * login still needs a phone bound (then openid goes to /api/user/v1/bind/phone).
 */
public class LoggedInfo implements Serializable {
    private AccessTokenBean accessToken;
    private UserBean user;
    private String openid;

    public AccessTokenBean getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessTokenBean accessToken) {
        this.accessToken = accessToken;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

}
