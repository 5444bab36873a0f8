/*
 * Carries one auth code string for a detach request.
 */
package com.dratanex.business_app.apprequest.server;

public class DetachAdminUserRequest {

    /**
     * Starts as the literal 1234 rather than null, so the getter returns that value until the
     * setter replaces it. Passing null to the setter makes the field null.
     */
    private String detach_auth_code ="1234";

    public String getDetach_auth_code() {
        return detach_auth_code;
    }

    public void setDetach_auth_code(String detach_auth_code) {
        this.detach_auth_code = detach_auth_code;
    }

    @Override
    public String toString() {
        return "DetachAdminUserRequest{" +
                "detach_auth_code='" + detach_auth_code + '\'' +
                '}';
    }
}
