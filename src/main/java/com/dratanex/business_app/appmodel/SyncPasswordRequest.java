/*
 * Carries three password strings, two numbered and one new, with plain getters and setters and no
 * checks on their values.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

public class SyncPasswordRequest implements Serializable {
    /**
     * No annotations rename these package-private fields, so any name-based serializer uses the
     * snake_case names as written.
     */
    String security_user_password1;
    String security_user_password2;

    public String getSecurity_user_password1() {
        return security_user_password1;
    }

    public void setSecurity_user_password1(String security_user_password1) {
        this.security_user_password1 = security_user_password1;
    }

    public String getSecurity_user_password2() {
        return security_user_password2;
    }

    public void setSecurity_user_password2(String security_user_password2) {
        this.security_user_password2 = security_user_password2;
    }

    public String getSecurity_user_password_new() {
        return security_user_password_new;
    }

    public void setSecurity_user_password_new(String security_user_password_new) {
        this.security_user_password_new = security_user_password_new;
    }

    String security_user_password_new;
}
