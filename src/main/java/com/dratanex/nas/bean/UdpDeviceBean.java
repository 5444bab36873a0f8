/*
 * Holds a reply made of an integer error code and a device record, both plain fields with getters
 * and setters, and prints both in toString.
 */
package com.dratanex.nas.bean;

import com.dratanex.business_app.db.DeviceInfoBean;

import java.io.Serializable;

public class UdpDeviceBean implements Serializable {
    private int error_code;
    private DeviceInfoBean data;
    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public DeviceInfoBean getData() {
        return data;
    }

    public void setData(DeviceInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UdpDeviceBean{" +
                "error_code=" + error_code +
                ", data=" + data +
                '}';
    }
}
