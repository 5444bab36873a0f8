/*
 * Callbacks a caller registers through startScan for the scan's outcome.
 */
package com.dratanex.nas.ui.activity.qrscan;

public interface ScanListener {

    void onScanQRCodeOpenCameraError();

    void onScanQRCodeSuccess(String result);
}
