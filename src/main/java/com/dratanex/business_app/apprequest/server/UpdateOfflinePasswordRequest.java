/*
 * Holds the current offline password, a new one and an smb_pwd string, all null until their
 * setters run. Nothing here checks that the new value differs from the old one.
 */
package com.dratanex.business_app.apprequest.server;

public class UpdateOfflinePasswordRequest {
    private String offline_password;
    private String offline_password_new;
    private String smb_pwd;

    public String getOffline_password() {
        return offline_password;
    }

    public void setOffline_password(String offline_password) {
        this.offline_password = offline_password;
    }

    public String getOffline_password_new() {
        return offline_password_new;
    }

    public void setOffline_password_new(String offline_password_new) {
        this.offline_password_new = offline_password_new;
    }

    public String getSmb_pwd() {
        return smb_pwd;
    }

    public void setSmb_pwd(String smb_pwd) {
        this.smb_pwd = smb_pwd;
    }

    /**
     * Prints only the two offline password fields and leaves smb_pwd out, so its value never
     * appears in this text.
     */
    @Override
    public String toString() {
        return "UpdateOfflinePasswordRequest{" +
                "offline_password='" + offline_password + '\'' +
                ", offline_password_new='" + offline_password_new + '\'' +
                '}';
    }
}
