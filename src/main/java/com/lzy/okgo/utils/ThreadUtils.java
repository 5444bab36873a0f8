/*
 * Reports whether the caller is running on the thread of Android's main Looper.
 */
package com.lzy.okgo.utils;

import android.os.Looper;

public class ThreadUtils {

    public static boolean checkMain() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return true;
        }
        return false;
    }

}
