package com.dratanex.nas.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Application context, resources and the main thread's handler, for code that has no context of
 * its own. The context is the one ContextKeeper keeps.
 */
public class UIUtils {

    private static Handler sHandler;

    public static Context getContext() {
        return ContextKeeper.getAppCtx();
    }

    /** The main thread's handler (ContextKeeper's once it is set). */
    public static synchronized Handler getHandler() {
        Handler kept = ContextKeeper.getMainThreadHandler();
        if (kept != null) {
            return kept;
        }
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static boolean post(Runnable runnable) {
        return getHandler().post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return getHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dp2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
