/*
 * Shared log tag and a 30000 ms (30 second) default duration.
 */
package com.dratanex.common.config;

public class RxNetConstants {
    public static final String TAG = "RxNetClient";
    public static final int DEFAULT_MILLISECONDS = 30000;
}
