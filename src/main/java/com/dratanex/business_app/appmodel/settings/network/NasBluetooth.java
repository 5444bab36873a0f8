/*
 * Fastjson parses one Bluetooth device the NAS reports into this bean, with each field tied to its
 * JSON key through @JSONField. The nested DeviceClass holds the codes from the bluetooth_class
 * object. NasBluetoothInfo reuses this type for its paired-device list.
 */
package com.dratanex.business_app.appmodel.settings.network;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * A Bluetooth device the NAS knows (GET /setting/v1/bt/founds, bt/info bond_list); bond state and
 * class as Android's BluetoothDevice and BluetoothClass.
 */
public class NasBluetooth implements Serializable {
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "name")
    private String name;
    /**
     * Alias beside the plain name; either one is null when the NAS leaves its key out.
     */
    @JSONField(name = "alias_name")
    private String aliasName;
    /**
     * An int compared with BluetoothDevice's BOND_* constants: 10 none, 11 bonding, 12 bonded.
     */
    @JSONField(name = "bond_state")
    private int bondState;
    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @JSONField(name = "connected")
    private boolean connected;
    /**
     * Nested object that is null when the reply has no bluetooth_class, so check it before reading
     * its codes.
     */
    @JSONField(name = "bluetooth_class")
    private DeviceClass bluetoothClass;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getBondState() {
        return bondState;
    }

    public void setBondState(int bondState) {
        this.bondState = bondState;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public DeviceClass getBluetoothClass() {
        return bluetoothClass;
    }

    public void setBluetoothClass(DeviceClass bluetoothClass) {
        this.bluetoothClass = bluetoothClass;
    }

    /**
     * The device's class; majorDeviceClass as BluetoothClass.Device.Major.
     */
    public static class DeviceClass implements Serializable {
        /**
         * Major codes as in BluetoothClass.Device.Major, such as 0x0100 computer, 0x0200 phone and
         * 0x0400 audio/video.
         */
        @JSONField(name = "major_device_class")
        private int majorDeviceClass;
        /**
         * When this holds an Android BluetoothClass.Device code, it includes the major bits. For
         * example, 0x0418 (headphones) masked with 0x1F00 gives 0x0400.
         */
        @JSONField(name = "device_class")
        private int deviceClass;

        public int getMajorDeviceClass() {
            return majorDeviceClass;
        }

        public void setMajorDeviceClass(int majorDeviceClass) {
            this.majorDeviceClass = majorDeviceClass;
        }

        public int getDeviceClass() {
            return deviceClass;
        }

        public void setDeviceClass(int deviceClass) {
            this.deviceClass = deviceClass;
        }
    }
}
