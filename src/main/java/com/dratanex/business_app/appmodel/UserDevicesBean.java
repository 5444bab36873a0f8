/*
 * Describes one device bound to an account: its identifiers, the user's role on it, its online
 * state, its key material and its display names. Fields are set and read only through plain
 * accessors. The key is not parsed here and the MAC is not normalised.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A NAS bound to the cloud account (GET /api/user/v1/bind/device): role "1" is admin, status 1
 * online, uno the user's dratanexNo, publicKey the device's RSA key (X.509 Base64).
 */
public class UserDevicesBean implements Serializable {
    private String sn;
    private int uno;
    /**
     * role is a String while status is an int, so role must be compared with equals on the string
     * value, not as a number.
     */
    private String role;
    private int status;
    /**
     * Kept as the encoded text received; nothing in this class decodes it into a key object.
     */
    private String publicKey;
    private String mac;
    private String modelName;
    private String name;
    private String remark;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getUno() {
        return uno;
    }

    public void setUno(int uno) {
        this.uno = uno;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
