package com.dratanex.common.http.utils;

/**
 * Argument checks of the network layer's configuration.
 */
public class Utils {
    private Utils() {
    }

    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
}
