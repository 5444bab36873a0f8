package com.dratanex.business_app.apprequest;

/**
 * Asks for an SMS code (POST /api/user/v1/sendSms); smsType as AppTypeConstans.
 */
public class SendSmsCodeRequest {
    private String phone;
    private int smsType;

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
}
