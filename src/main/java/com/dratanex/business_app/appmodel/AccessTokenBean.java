package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The cloud tokens of a login: access_token goes in the Authorization header, refresh_token
 * fetches a new one (GET /api/user/v1/token/refresh).
 */
public class AccessTokenBean implements Serializable {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

}
