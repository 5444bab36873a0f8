/*
 * Holds one device record of strings and numbers. The activation state is kept as a raw byte and
 * is exposed only as a boolean. The two byte constants name the encoded states the getter
 * distinguishes.
 */
package com.dratanex.nas.bean;

import java.io.Serializable;

public class SadpInfoBean implements Serializable {

    /**
     * ACTIVATED is 0, which is also the default for an unset byte field. So a bean whose
     * setIsActivated was never called reports as activated.
     */
    public static final byte ACTIVATED = 0;
    public static final byte NON_ACTIVATED  = 1;

    private String model;
    private String serialNo;
    private String ipAddress;
    /**
     * Stores the raw byte passed to setIsActivated. toString prints this number rather than the
     * boolean the getter returns.
     */
    private byte isActivated;
    private String buildVersion;
    private int bind;
    private String mac;


    @Override
    public String toString() {
        return "SadpInfoBean{" +
                "model='" + model + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", isActivated=" + isActivated +
                ", buildVersion='" + buildVersion + '\'' +
                ", bind=" + bind +
                ", mac='" + mac + '\'' +
                '}';
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * True only for ACTIVATED (0). NON_ACTIVATED (1) and any other byte, such as 2, give false.
     */
    public boolean getIsActivated() {
        return isActivated == ACTIVATED;
    }

    public void setIsActivated(byte isActivated) {
        this.isActivated = isActivated;
    }
}
