/*
 * Holds the fields describing one device as strings, with identity based only on the serial
 * number. equals and hashCode both use DeviceSN. So two beans that differ in IP, MAC or any other
 * field still compare equal and collapse to one entry when used in a hash set or as map keys.
 * isCompleted reports whether the five fields it checks are all present.
 */
package com.dratanex.nas.bean;

import java.io.Serializable;

public class NsdInfoBean implements Serializable {
    private String Activated;
    private String DeviceDescription;

    private String DeviceSN;
    private String Eth_MAC;
    private String MAC;
    private String RemoteUuid;
    private String SoftwareVersion;
    private String Vender;
    private String ipAddress;

    @Override
    public boolean equals(Object obj) {
        // Only DeviceSN is compared: a null serial equals only a null serial, otherwise
        // String.equals decides. A null argument returns false, because instanceof is false for
        // null.
        if (!(obj instanceof NsdInfoBean)){
            return false;
        }else if (((NsdInfoBean) obj).getDeviceSN() == null ? DeviceSN == null
                : ((NsdInfoBean) obj).getDeviceSN().equals(DeviceSN)){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, so equal beans share a hash. A null serial
        // hashes to 0.
        return DeviceSN == null ? 0 : DeviceSN.hashCode();
    }

    /**
     * True only when Activated, DeviceDescription, ipAddress, DeviceSN and SoftwareVersion are all
     * non-null. RemoteUuid, Vender, MAC and Eth_MAC are not checked, and an empty string counts as
     * present.
     */
    public boolean isCompleted(){
        return !(getActivated() == null || getDeviceDescription() == null
                || getIpAddress() == null || getDeviceSN() == null || getSoftwareVersion() == null);

    }

    public String getDeviceDescription() {
        return DeviceDescription;
    }

    public void setDeviceDescription(String deviceDescription) {
        DeviceDescription = deviceDescription;
    }

    public String getDeviceSN() {
        return DeviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        DeviceSN = deviceSN;
    }

    public String getActivated() {
        return Activated;
    }

    public void setActivated(String activated) {
        Activated = activated;
    }

    public String getRemoteUuid() {
        return RemoteUuid;
    }

    public void setRemoteUuid(String remoteUuid) {
        RemoteUuid = remoteUuid;
    }

    public String getSoftwareVersion() {
        return SoftwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        SoftwareVersion = softwareVersion;
    }

    public String getVender() {
        return Vender;
    }

    public void setVender(String vender) {
        Vender = vender;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getEth_MAC() {
        return Eth_MAC;
    }

    public void setEth_MAC(String eth_MAC) {
        Eth_MAC = eth_MAC;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        // Prints every field, including the ones isCompleted ignores. Null fields appear as the
        // text null inside the quotes.
        return "NsdInfoBean{" +
                "Activated='" + Activated + '\'' +
                ", DeviceDescription='" + DeviceDescription + '\'' +
                ", DeviceSN='" + DeviceSN + '\'' +
                ", Eth_MAC='" + Eth_MAC + '\'' +
                ", MAC='" + MAC + '\'' +
                ", RemoteUuid='" + RemoteUuid + '\'' +
                ", SoftwareVersion='" + SoftwareVersion + '\'' +
                ", Vender='" + Vender + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                '}';
    }
}
