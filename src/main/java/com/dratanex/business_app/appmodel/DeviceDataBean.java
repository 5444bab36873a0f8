package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The NAS's system information (GET /setting/v1/sys/info): serverVersion ends in the build date
 * (YYMMDD), firmwareVer in -V<major>.<minor>.<patch>.
 */
public class DeviceDataBean implements Serializable {
    private String serverVersion;
    private String firmwareVer;
    private String model;
    private String name;
    private String sn;
    private String mac;

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * The server version without its build suffix: the text before the last "-", or all of it.
     */
    public String getServerVersionEasy() {
        if (serverVersion == null || serverVersion.lastIndexOf('-') <= 0) {
            return serverVersion;
        }
        return serverVersion.substring(0, serverVersion.lastIndexOf('-'));
    }
}
