/*
 * Holds the application context and main-thread handles in static fields so code without a Context
 * can reach them. Each getter returns null, or -1 for the thread id, until keepApplicationContext
 * has run.
 */
package com.dratanex.nas.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ContextKeeper {

    private static Context context;
    private static int mMainThreadId = -1;
    private static Looper mMainLooper;
    private static Thread mMainThread;
    private static Handler mMainThreadHandler;

    /**
     * Records the calling thread as the main thread, so it must be called on the main thread.
     */
    public static void keepApplicationContext(Application application) {

        context = application;

        mMainThreadId = android.os.Process.myTid();

        mMainThread = Thread.currentThread();

        mMainLooper = application.getMainLooper();

        mMainThreadHandler = new Handler(mMainLooper);
    }

    public static Context getAppCtx() {
        return context;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

}
