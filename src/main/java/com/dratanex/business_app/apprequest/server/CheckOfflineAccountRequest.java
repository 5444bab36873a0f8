/*
 * Carries one offline username string, null until set.
 */
package com.dratanex.business_app.apprequest.server;

public class CheckOfflineAccountRequest {

    private String offline_username;

    public String getOffline_username() {
        return offline_username;
    }

    public void setOffline_username(String offline_username) {
        this.offline_username = offline_username;
    }

    /**
     * Wraps the username in single quotes, so an unset name shows as offline_username='null'.
     */
    @Override
    public String toString() {
        return "CheckOfflineAccountRequest{" +
                "offline_username='" + offline_username + '\'' +
                '}';
    }
}
