/*
 * Holds one snapshot of device status: boot time, CPU temperature and usage, free and total
 * memory, and arrays of received and transmitted byte counts. It is a Serializable bean whose
 * fields fastjson binds to snake_case JSON keys through their @JSONField names. Values go in
 * through the setters or through fastjson and come back out through the getters. toString prints
 * every field and expands both arrays with Arrays.toString, so an unset array prints as null.
 */
package com.dratanex.business_app.appmodel.settings;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Arrays;

public class DeviceStatusBean implements Serializable {
    @JSONField(name = "boot_time")
    private long bootTime;
    /**
     * CPU temperature and usage are kept as strings exactly as received, so this class does no
     * numeric parsing or unit conversion.
     */
    @JSONField(name = "cpu_temp")
    private String cpuTemp;
    @JSONField(name = "cpu_used")
    private String cpuUsed;
    @JSONField(name = "memory_free")
    private long memoryFree;
    @JSONField(name = "memory_size")
    private long memorysize;
    @JSONField(name = "rx_bytes")
    private long[] rxBytes;
    @JSONField(name = "tx_bytes")
    private long[] txBytes;

    public long getBootTime() {
        return bootTime;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public String getCpuTemp() {
        return cpuTemp;
    }

    public void setCpuTemp(String cpuTemp) {
        this.cpuTemp = cpuTemp;
    }

    public String getCpuUsed() {
        return cpuUsed;
    }

    public void setCpuUsed(String cpuUsed) {
        this.cpuUsed = cpuUsed;
    }

    public long getMemoryFree() {
        return memoryFree;
    }

    public void setMemoryFree(long memoryFree) {
        this.memoryFree = memoryFree;
    }

    public long getMemorysize() {
        return memorysize;
    }

    public void setMemorysize(long memorysize) {
        this.memorysize = memorysize;
    }

    public long[] getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(long[] rxBytes) {
        this.rxBytes = rxBytes;
    }

    public long[] getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(long[] txBytes) {
        this.txBytes = txBytes;
    }

    @Override
    public String toString() {
        return "DeviceStatusBean{" +
                "bootTime=" + bootTime +
                ", cpuTemp='" + cpuTemp + '\'' +
                ", cpuUsed='" + cpuUsed + '\'' +
                ", memoryFree=" + memoryFree +
                ", memorysize=" + memorysize +
                ", rxBytes=" + Arrays.toString(rxBytes) +
                ", txBytes=" + Arrays.toString(txBytes) +
                '}';
    }
}
