/*
 * Base holder for the two NAS tokens. The login and attach result beans extend it, so each of
 * those replies carries api_token and refresh_token beside its own fields.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

/**
 * The NAS tokens: api_token on every call, refresh_token for /v1/user/login/refresh.
 */
public class ServerTokenBean implements Serializable {
    private String api_token;
    private String refresh_token;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
