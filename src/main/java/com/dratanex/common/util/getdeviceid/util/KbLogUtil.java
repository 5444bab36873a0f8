package com.dratanex.common.util.getdeviceid.util;

import android.util.Log;

/**
 * Logs of the device-id lookup.
 */
public class KbLogUtil {

    private static final String TAG = "DeviceId";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
