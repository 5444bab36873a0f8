package com.dratanex.business_app.apprequest.server;

/**
 * Targets one user by dratanex_no and carries the new offline password. No old password is part of
 * this request.
 */
public class ResetOfflinePasswordRequest {

    private int dratanex_no;
    private String offline_password_new;

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public String getOffline_password_new() {
        return offline_password_new;
    }

    public void setOffline_password_new(String offline_password_new) {
        this.offline_password_new = offline_password_new;
    }

    @Override
    public String toString() {
        return "ResetOfflinePasswordRequest{" +
                "dratanex_no=" + dratanex_no +
                ", offline_password_new='" + offline_password_new + '\'' +
                '}';
    }
}
