/*
 * Describes a NAS Wi-Fi connection: BSSID, SSID and ap_mac identifiers, frequency, link speed, IP
 * assignment, addressing (IP, netmask, gateway, DHCP server, two DNS servers), network id, a
 * supplicant state string and an integer state code. Each field has a @JSONField name so fastjson
 * binds it to that exact key, including the upper-case BSSID and SSID keys. The four WIFI_STATE_
 * constants give the meaning of the state code. All fields are set and read through plain
 * accessors, and none of them is validated.
 */
package com.dratanex.business_app.appmodel.settings.network;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The state codes are not numbered in the order their names might suggest: disabling is 0,
 * disabled 1, enabling 2 and enabled 3.
 */
public class NasWifiInfo {

    // 已失効
    public static final int WIFI_STATE_DISABLE = 1;
    // 失効中
    public static final int WIFI_STATE_DISABLING = 0;

    // 有効化
    public static final int WIFI_STATE_ENABLE = 3;
    // 有効化中
    public static final int WIFI_STATE_ENABLING = 2;



    @JSONField(name = "ap_mac")
    private String apMac;
    @JSONField(name = "BSSID")
    private String bssid;
    @JSONField(name = "dhcp_server")
    private String dhcpServer;
    @JSONField(name = "dns1")
    private String dns1;
    @JSONField(name = "dns2")
    private String dns2;
    /**
     * Frequency, IP assignment, link speed and network id are raw integers; this class gives their
     * values no meaning and sets no defaults, so each is 0 until it is set.
     */
    @JSONField(name = "frequency")
    private int frequency;
    @JSONField(name = "gateway")
    private String gateway;
    @JSONField(name = "ip")
    private String ip;
    @JSONField(name = "ip_assignment")
    private int ipAssignment;
    @JSONField(name = "link_speed")
    private int linkSpeed;
    @JSONField(name = "netmask")
    private String netmask;
    @JSONField(name = "network_id")
    private int networkId;
    @JSONField(name = "SSID")
    private String ssid;
    /**
     * 0-失効中 1－已失効 2-有効化中 3－有効化
     */
    @JSONField(name = "state")
    private int state;
    /**
     * Kept as a free-form string, separate from the integer state code, and never checked against
     * the WIFI_STATE_ constants.
     */
    @JSONField(name = "supplicant_state")
    private String supplicantState;

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getApMac() {
        return apMac;
    }

    public void setApMac(String apMac) {
        this.apMac = apMac;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getIpAssignment() {
        return ipAssignment;
    }

    public void setIpAssignment(int ipAssignment) {
        this.ipAssignment = ipAssignment;
    }

    public String getDhcpServer() {
        return dhcpServer;
    }

    public void setDhcpServer(String dhcpServer) {
        this.dhcpServer = dhcpServer;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    /**
     * Returns the raw code to compare with the WIFI_STATE_ constants: for example, 3 means enabled
     * and 1 means disabled. setState accepts any int, including values outside 0 to 3.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSupplicantState() {
        return supplicantState;
    }

    public void setSupplicantState(String supplicantState) {
        this.supplicantState = supplicantState;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    /**
     * Prints every field, but not in declaration order (ssid and networkId come right after
     * bssid). String fields are quoted, and an unset string prints as 'null'.
     */
    @Override
    public String toString() {
        return "NasWifiInfo{" +
                "apMac='" + apMac + '\'' +
                ", bssid='" + bssid + '\'' +
                ", ssid='" + ssid + '\'' +
                ", networkId=" + networkId +
                ", frequency=" + frequency +
                ", ipAssignment=" + ipAssignment +
                ", dhcpServer='" + dhcpServer + '\'' +
                ", ip='" + ip + '\'' +
                ", netmask='" + netmask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", linkSpeed=" + linkSpeed +
                ", state=" + state +
                ", supplicantState='" + supplicantState + '\'' +
                '}';
    }
}
