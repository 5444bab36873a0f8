package com.dratanex.common.util.getdeviceid.callback;

/**
 * Receives the phone's device id once it is known.
 */
public interface GetDeviceIdCallback {
    void onGetIdComplete(String bid);
}
