package com.dratanex.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

/**
 * The application context for code that has none of its own, and its resources. Set once at
 * start-up by the Application (BaseApp) through init.
 */
public final class ContextUtils {

    public static Context context;

    private ContextUtils() {
    }

    public static void init(Context context) {
        ContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static String getString(int id) {
        return context.getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    /** A dimension in whole pixels. */
    public static int getDimension(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /** The app's private preferences of the given name. */
    public static SharedPreferences getSharedPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
