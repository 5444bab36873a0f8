package com.dratanex.business_app.apprequest;

/**
 * Reports that a login QR code was scanned (POST /api/user/v1/scan/qrCode).
 */
public class ScanQrCodeRequest {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
