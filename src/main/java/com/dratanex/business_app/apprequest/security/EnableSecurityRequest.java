/*
 * Carries one security password string that is null until set. The field has package access, so
 * same-package code can read it without the getter.
 */
package com.dratanex.business_app.apprequest.security;

public class EnableSecurityRequest {
    String security_user_password;

    public String getSecurity_user_password() {
        return security_user_password;
    }

    public void setSecurity_user_password(String security_user_password) {
        this.security_user_password = security_user_password;
    }
}
