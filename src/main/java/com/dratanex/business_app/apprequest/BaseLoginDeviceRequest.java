/*
 * Device details sent with login requests, held in public fields that callers and subclasses can
 * read or assign directly.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;

public class BaseLoginDeviceRequest implements Serializable {
    public String bid;
    public String clientType;
    public String osVer;
    public String model;
    public String alias;
    
    /**
     * Copies all five fields from another instance; a null argument throws a NullPointerException.
     */
    public void setBaseLoginDeviceRequest(BaseLoginDeviceRequest baseLoginDeviceRequest) {
        this.bid = baseLoginDeviceRequest.bid;
        this.clientType = baseLoginDeviceRequest.clientType;
        this.osVer = baseLoginDeviceRequest.osVer;
        this.model = baseLoginDeviceRequest.model;
        this.alias = baseLoginDeviceRequest.alias;
    }
}
