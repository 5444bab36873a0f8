package com.dratanex.business_app.apprequest;

/**
 * Asks for an SMS code while signed in (POST /api/user/v1/send/short/sms), for a device when sn
 * and mac are set.
 */
public class SendUnbindDeviceSmsCodeRequest {
    private String phone;
    private int smsType;
    private String sn;
    private String mac;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
