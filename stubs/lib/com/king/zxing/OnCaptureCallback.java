// Stand-in for com.king.zxing.OnCaptureCallback (the ZXingLite scanning library, not served):
// the callback a capture screen gets with each decoded code.
package com.king.zxing;

public interface OnCaptureCallback {

    /**
     * @return true when the result is handled here
     */
    boolean onResultCallback(String result);
}
