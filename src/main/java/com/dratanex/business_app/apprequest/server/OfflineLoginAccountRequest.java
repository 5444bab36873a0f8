/*
 * Holds a platform int and an offline username and password pair. Platform is 0 and the strings
 * are null until set, and nothing here checks their format or that both strings are present.
 */
package com.dratanex.business_app.apprequest.server;

public class OfflineLoginAccountRequest {

    private int platform;
    private String offline_username;
    private String offline_password;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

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

    /**
     * Prints all three fields in declaration order, with platform bare and both strings in single
     * quotes.
     */
    @Override
    public String toString() {
        return "OfflineLoginAccountRequest{" +
                "platform=" + platform +
                ", offline_username='" + offline_username + '\'' +
                ", offline_password='" + offline_password + '\'' +
                '}';
    }
}
