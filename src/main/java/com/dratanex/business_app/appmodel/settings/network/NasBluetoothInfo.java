/*
 * Fastjson parses a snapshot of the NAS's Bluetooth adapter into this bean: the adapter's name and
 * state, whether it is scanning, its connection state, and the paired devices, each parsed as a
 * NasBluetooth.
 */
package com.dratanex.business_app.appmodel.settings.network;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * The NAS's Bluetooth (GET /setting/v1/bt/info): state as BluetoothAdapter.STATE_*, connection
 * state as BluetoothProfile.STATE_*, and the paired devices.
 */
public class NasBluetoothInfo implements Serializable {
    @JSONField(name = "name")
    private String name;
    /**
     * BluetoothAdapter.STATE_* values: 10 off, 11 turning on, 12 on, 13 turning off.
     */
    @JSONField(name = "state")
    private int state;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @JSONField(name = "discovering")
    private boolean discovering;
    /**
     * BluetoothProfile.STATE_* values: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting.
     */
    @JSONField(name = "connection_state")
    private int connectionState;
    /**
     * Null, not empty, when the reply leaves out bond_list.
     */
    @JSONField(name = "bond_list")
    private List<NasBluetooth> bondList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isDiscovering() {
        return discovering;
    }

    public void setDiscovering(boolean discovering) {
        this.discovering = discovering;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public List<NasBluetooth> getBondList() {
        return bondList;
    }

    public void setBondList(List<NasBluetooth> bondList) {
        this.bondList = bondList;
    }
}
