/*
 * Fastjson parses the NAS's wired-link settings into this bean, with each field tied to its JSON
 * key by @JSONField. The addressing fields line up with those of NasNetworkRequest.
 */
package com.dratanex.business_app.appmodel.settings.network;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * The NAS's wired network (GET /setting/v1/network/info): ip_assignment 0 DHCP, 1 static.
 */
public class NasNetworkInfo implements Serializable {
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "ip")
    private String ip;
    @JSONField(name = "prefix_length")
    private int prefixLength;
    /**
     * Gateway as an address string; null when the key is absent.
     */
    @JSONField(name = "gateway")
    private String gateway;
    /**
     * Primary and secondary DNS servers as address strings; dns2 stays null when the reply omits
     * it.
     */
    @JSONField(name = "dns1")
    private String dns1;
    @JSONField(name = "dns2")
    private String dns2;
    /**
     * An int, so a reply without ip_assignment reads as 0, which is the DHCP code.
     */
    @JSONField(name = "ip_assignment")
    private int ipAssignment;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPrefixLength() {
        return prefixLength;
    }

    public void setPrefixLength(int prefixLength) {
        this.prefixLength = prefixLength;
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

    public int getIpAssignment() {
        return ipAssignment;
    }

    public void setIpAssignment(int ipAssignment) {
        this.ipAssignment = ipAssignment;
    }
}
