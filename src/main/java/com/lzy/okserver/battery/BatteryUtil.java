package com.lzy.okserver.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Keeps one BatteryReceiver registered while automatic backup is on, so that a low battery holds
 * the backup back.
 */
public final class BatteryUtil {
    private static final BatteryUtil INSTANCE = new BatteryUtil();

    private BatteryReceiver receiver;

    public static BatteryUtil getInstance() {
        return INSTANCE;
    }

    /** A second call while registered does nothing. */
    public synchronized void registerBattery(Context context) {
        if (receiver != null) return;
        receiver = new BatteryReceiver();
        // The battery broadcast is sticky: the receiver also gets the current level at once.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public synchronized void unregisterBattery(Context context) {
        if (receiver == null) return;
        context.getApplicationContext().unregisterReceiver(receiver);
        receiver = null;
    }
}
