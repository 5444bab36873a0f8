package com.dratanex.business_app.apprequest.server;

/**
 * Answers a NAS web login shown as a QR code (POST /v1/user/login/qr/auth): auth 1 allows it.
 */
public class ServerQrAuthRequest {
    private String login_session;
    private int auth;

    public String getLogin_session() {
        return login_session;
    }

    public void setLogin_session(String login_session) {
        this.login_session = login_session;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
