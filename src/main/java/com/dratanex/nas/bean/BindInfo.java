package com.dratanex.nas.bean;

/**
 * A device bound to the user's account, and whether the user is its admin.
 */
public class BindInfo {

    private final String deviceName;
    private final String deviceId;
    private final boolean admin;

    public BindInfo(String deviceName, String deviceId, boolean admin) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.admin = admin;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isAdmin() {
        return admin;
    }

    @Override
    public String toString() {
        return deviceName + " (" + deviceId + ")";
    }
}
