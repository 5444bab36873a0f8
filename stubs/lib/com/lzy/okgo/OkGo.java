/*
 * Stand-in for the forked OkGo's entry point (com.lzy.okgo.OkGo), which is outside code that is not
 * served: holds the application context and the settings the transfer engine reads.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

public class OkGo {
    /** Least time between two progress refreshes, in ms. */
    public static final long REFRESH_TIME = 300;

    private static final OkGo INSTANCE = new OkGo();

    private Application context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        if (context == null) throw new IllegalStateException("OkGo.init(Application) was not called");
        return context;
    }
}
