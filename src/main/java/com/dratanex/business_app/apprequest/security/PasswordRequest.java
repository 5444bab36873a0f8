/*
 * Wraps a single security password string that stays null until its setter runs.
 */
package com.dratanex.business_app.apprequest.security;

public class PasswordRequest {
    String security_password;

    public String getSecurity_password() {
        return security_password;
    }

    public void setSecurity_password(String security_password) {
        this.security_password = security_password;
    }
}
