package com.dratanex.nas.helper;

import android.os.SystemClock;

/** Tells a second press within 1.5 s of the first (press back twice to leave). */
public final class DoubleClickHelper {

    private static final long INTERVAL = 1500;
    private static final long[] TIME_ARRAY = new long[2];

    private DoubleClickHelper() {
    }

    /** True when this call comes within 1.5 s of the previous one. */
    public static boolean isOnDoubleClick() {
        System.arraycopy(TIME_ARRAY, 1, TIME_ARRAY, 0, TIME_ARRAY.length - 1);
        TIME_ARRAY[TIME_ARRAY.length - 1] = SystemClock.uptimeMillis();
        return TIME_ARRAY[0] != 0 && TIME_ARRAY[0] >= (SystemClock.uptimeMillis() - INTERVAL);
    }
}
