/*
 * Fastjson parses the NAS's record of the drive login into this bean, with each field bound to its
 * reply key by @JSONField. changeDataToKotlin then passes the same six values to BaiDuUser, the
 * type the drive screens work with.
 */
package com.dratanex.business_app.appmodel.res;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The drive account the NAS holds (GET /v1/baidu/user/get); an empty access_token means the drive is
 * not authorised.
 */
public class BaiDuUserBean implements Serializable {
    @JSONField(name = "access_token")
    private String accessToken;
    /**
     * A boxed Long, so it stays null when the reply leaves out expires_in, where a primitive would
     * turn it into 0.
     */
    @JSONField(name = "expires_in")
    private Long expiresIn;
    @JSONField(name = "refresh_token")
    private String refreshToken;
    @JSONField(name = "scope")
    private String scope;
    /**
     * Nested account details parsed from the uinfo object; changeDataToKotlin passes this object
     * on with the other fields.
     */
    @JSONField(name = "uinfo")
    private BaiDuUserInfo userInfo;
    @JSONField(name = "device_id")
    private String deviceId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public BaiDuUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BaiDuUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The same account as the Kotlin bean the drive screens use.
     */
    public BaiDuUser changeDataToKotlin() {
        // Arguments go by position, so a change to the field order here or to BaiDuUser's
        // constructor must keep the two in step.
        return new BaiDuUser(accessToken, expiresIn, refreshToken, scope, userInfo, deviceId);
    }
}
