/*
 * Names one signed-in phone by bid and device_id, with a type, for making that phone the master
 * device.
 */
package com.dratanex.business_app.apprequest;

/**
 * Makes a signed-in phone the master device (POST /api/user/v1/client/master).
 */
public class SetLoginDeviceMasterRequest {
    private int type;
    private String bid;
    private String device_id;

    public SetLoginDeviceMasterRequest() {
    }

    /**
     * Fills type, bid and device_id in one call; with the empty constructor, type stays 0 and the
     * strings stay null until set.
     */
    public SetLoginDeviceMasterRequest(int type, String bid, String device_id) {
        this.type = type;
        this.bid = bid;
        this.device_id = device_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
