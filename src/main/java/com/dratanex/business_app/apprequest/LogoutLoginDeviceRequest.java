package com.dratanex.business_app.apprequest;

/**
 * Signs another phone out (POST /api/user/v1/client/logout).
 */
public class LogoutLoginDeviceRequest {
    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
