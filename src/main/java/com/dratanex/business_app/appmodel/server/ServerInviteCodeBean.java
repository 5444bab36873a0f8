package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

/**
 * An invitation code for joining the NAS (POST /v1/user/admin/auth).
 */
public class ServerInviteCodeBean implements Serializable {
    private String auth_code;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
