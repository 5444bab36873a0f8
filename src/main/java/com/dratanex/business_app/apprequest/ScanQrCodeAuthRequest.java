package com.dratanex.business_app.apprequest;

/**
 * Authorises a cloud login shown as a QR code (POST /api/user/v1/basic/authorize/qrLogin).
 */
public class ScanQrCodeAuthRequest {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
