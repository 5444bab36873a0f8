package com.dratanex.business_app.appmodel.server;

/**
 * What the NAS gives a user it attaches (POST /v1/user/attach): role (1 admin), status, tokens and
 * the device's public key; kept in the device_bind_relation table.
 */
public class ServerUserBindResultBean extends ServerTokenBean {
    private int role;
    private int status;
    private String key;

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
