/*
 * Holds the parts of a QR payload: a numeric type t, a device record, a code string and a
 * deprecated session string. Four int constants are defined for t, but this class never checks t
 * against them.
 */
package com.dratanex.nas.bean;

import com.dratanex.business_app.db.DeviceInfoBean;

import java.io.Serializable;

public class ServerQrBean implements Serializable {

    /**
     * Candidate values for t. Nothing here limits t to 1 through 4, so any int can be set.
     */
    public static final int QRCODE_TYPE_DEVICE = 1;
    public static final int QRCODE_TYPE_SHARE = 2;
    public static final int QRCODE_TYPE_SERVER_LOGIN = 3;
    public static final int QRCODE_TYPE_CLOUD_LOGIN = 4;
    /**
     * Still readable and writable through its accessors, but left out of toString.
     */
    @Deprecated
    private String session;
    private int t;
    private DeviceInfoBean data;
    private String code;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public DeviceInfoBean getData() {
        return data;
    }

    public void setData(DeviceInfoBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Prints t under the label type and data under the label device; session is not printed.
        return "ServerQrBean{" +
                "type=" + t +
                ", device=" + data +
                ", code='" + code + '\'' +
                '}';
    }
}
