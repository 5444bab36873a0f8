/*
 * Holds an offline username, an offline password and an smb_pwd string, all null until set. The
 * class stores them side by side and never compares or checks them.
 */
package com.dratanex.business_app.apprequest.server;

public class SetOfflineAccountRequest {
    private String offline_username;
    private String offline_password;
    private String smb_pwd;

    public String getOffline_username() {
        return offline_username;
    }

    public void setOffline_username(String offline_username) {
        this.offline_username = offline_username;
    }

    public String getOffline_password() {
        return offline_password;
    }

    public void setOffline_password(String offline_password) {
        this.offline_password = offline_password;
    }

    public String getSmb_pwd() {
        return smb_pwd;
    }

    public void setSmb_pwd(String smb_pwd) {
        this.smb_pwd = smb_pwd;
    }

    /**
     * Lists the three strings in declaration order, each in single quotes, so a fresh object shows
     * offline_username='null'.
     */
    @Override
    public String toString() {
        return "SetOfflineAccountRequest{" +
                "offline_username='" + offline_username + '\'' +
                ", offline_password='" + offline_password + '\'' +
                ", smb_pwd='" + smb_pwd + '\'' +
                '}';
    }
}
