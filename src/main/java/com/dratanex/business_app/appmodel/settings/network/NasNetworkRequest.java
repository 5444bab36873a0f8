/*
 * Holds the values to send for the wired link. It has no @JSONField tags, so a name-based
 * serializer writes its snake_case field names as they stand, unlike the camelCase fields of
 * NasNetworkInfo.
 */
package com.dratanex.business_app.appmodel.settings.network;

/**
 * Sets the NAS's wired network (POST /setting/v1/ethernet/set).
 */
public class NasNetworkRequest {
    /**
     * Same codes as NasNetworkInfo's ip_assignment. It is an int, so it is 0 (DHCP) unless set.
     */
    private int ip_assignment;
    private String ip;
    /**
     * Prefix in bits, for example 24 for 255.255.255.0.
     */
    private int prefix_length;
    private String gateway;
    private String dns1;
    private String dns2;

    public int getIp_assignment() {
        return ip_assignment;
    }

    public void setIp_assignment(int ip_assignment) {
        this.ip_assignment = ip_assignment;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPrefix_length() {
        return prefix_length;
    }

    public void setPrefix_length(int prefix_length) {
        this.prefix_length = prefix_length;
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
}
