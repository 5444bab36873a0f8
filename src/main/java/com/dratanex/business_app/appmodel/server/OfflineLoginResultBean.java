package com.dratanex.business_app.appmodel.server;

/**
 * A local-account login on the NAS (POST /v1/user/offline/login): the tokens, role, status and
 * the user.
 */
public class OfflineLoginResultBean extends ServerTokenBean {
    private int role;
    private int status;
    private UserBasic data;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBasic getData() {
        return data;
    }

    public void setData(UserBasic data) {
        this.data = data;
    }
}
