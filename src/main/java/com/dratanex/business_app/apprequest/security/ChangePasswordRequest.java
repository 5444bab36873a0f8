/*
 * Holds a current and a new security password as two strings. Both start null and change only
 * through their setters or by direct access from the same package, since the fields have no access
 * modifier.
 */
package com.dratanex.business_app.apprequest.security;

public class ChangePasswordRequest {
    String security_user_password;
    String security_user_password_new;

    public String getSecurity_user_password() {
        return security_user_password;
    }

    public void setSecurity_user_password(String security_user_password) {
        this.security_user_password = security_user_password;
    }

    public String getSecurity_user_password_new() {
        return security_user_password_new;
    }

    public void setSecurity_user_password_new(String security_user_password_new) {
        this.security_user_password_new = security_user_password_new;
    }
}
