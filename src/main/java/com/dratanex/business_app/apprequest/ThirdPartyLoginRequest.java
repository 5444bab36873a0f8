/*
 * Login parameters for an external account, with an auth code, an open type, a client type and a
 * platform string. These sit alongside the device fields inherited from BaseLoginDeviceRequest.
 */
package com.dratanex.business_app.apprequest;

/**
 * Function:第三方登陆参数
 */

public class ThirdPartyLoginRequest extends BaseLoginDeviceRequest {
    private String authCode;
    private String openType;
    /**
     * Hides the inherited public clientType: the accessors and toString here use this private
     * field, while setBaseLoginDeviceRequest and direct access through a BaseLoginDeviceRequest
     * reference use the inherited one.
     */
    private String clientType;
    private String platform;

    /**
     * Every new instance starts with platform set to Phone, which setPlatform can overwrite.
     */
    public ThirdPartyLoginRequest() {
        platform = "Phone";
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Prints only the four fields declared in this class, not the inherited device fields.
        return "ThirdPartyLoginRequest{" +
                "authCode='" + authCode + '\'' +
                ", openType='" + openType + '\'' +
                ", clientType='" + clientType + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }
}
