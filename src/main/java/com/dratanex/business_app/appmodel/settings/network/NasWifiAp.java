/*
 * Fastjson parses one scanned Wi-Fi network into this bean. @JSONField binds the upper-case SSID
 * and BSSID keys to the lower-case fields ssid and bssid.
 */
package com.dratanex.business_app.appmodel.settings.network;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * A Wi-Fi network the NAS sees (GET /setting/v1/wifi/ap_list); exist is true when the NAS has it
 * saved.
 */
public class NasWifiAp implements Serializable {
    /**
     * The same SSID can appear in several entries, one for each access point that broadcasts it.
     */
    @JSONField(name = "SSID")
    private String ssid;
    /**
     * BSSID tells apart access points that share one SSID.
     */
    @JSONField(name = "BSSID")
    private String bssid;
    @JSONField(name = "capabilities")
    private String capabilities;
    @JSONField(name = "frequency")
    private int frequency;
    @JSONField(name = "level")
    private int level;
    /**
     * Primitive boolean, so a reply without exist reads as not saved.
     */
    @JSONField(name = "exist")
    private boolean exist;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
