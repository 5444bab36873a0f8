package com.dratanex.business_app.db;

import java.io.Serializable;

/**
 * A NAS the app can reach: its identity (GET http://ip:port/v1/device/info, UDP discovery) and the
 * address it is reached at. active is 0 until a first admin attaches; ipModel marks a NAS entered
 * by address on the IP login screen.
 */
public class DeviceInfoBean implements Serializable, Cloneable {
    private String sn;
    private String name;
    private String model;
    private String mac;
    private String ip;
    private String port;
    private int active;
    private boolean ipModel;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public boolean isIpModel() {
        return ipModel;
    }

    public void setIpModel(boolean ipModel) {
        this.ipModel = ipModel;
    }

    @Override
    public DeviceInfoBean clone() throws CloneNotSupportedException {
        return (DeviceInfoBean) super.clone();
    }

    @Override
    public String toString() {
        return "DeviceInfoBean{sn=" + sn + ", name=" + name + ", model=" + model + ", mac=" + mac + ", ip=" + ip + ", port=" + port + ", active=" + active + ", ipModel=" + ipModel + "}";
    }
}
