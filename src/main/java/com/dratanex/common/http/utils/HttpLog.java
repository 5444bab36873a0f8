/*
 * Static logging front end. Each level method returns early when its allow flag is false, builds a
 * tag from the caller's stack frame, and sends the line to customLogger if one is set, or to
 * android.util.Log otherwise. The flags and the logger are public static fields, so any code can
 * change them, and the change applies to all later calls.
 */
package com.dratanex.common.http.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * The network layer's log. Lines go to customLogger when the app sets one, else to android.util.Log;
 * each level is written only when its allow flag is on (RxNetClient turns them on in debug).
 */
public class HttpLog {
    /**
     * When non-empty, it is joined before the generated tag with a colon, for example
     * Net:Foo.bar(L:n).
     */
    public static String customTagPrefix = "";
    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;
    public static CustomLogger customLogger;

    private HttpLog() {
    }

    /**
     * Lets the app route these logs elsewhere; this class calls only d, e, i, v and w with a tag
     * and content, plus e with a throwable.
     */
    public interface CustomLogger {
        void d(String tag, String content);

        void d(String tag, String content, Throwable tr);

        void e(String tag, String content);

        void e(String tag, String content, Throwable tr);

        void i(String tag, String content);

        void i(String tag, String content, Throwable tr);

        void v(String tag, String content);

        void v(String tag, String content, Throwable tr);

        void w(String tag, String content);

        void w(String tag, String content, Throwable tr);

        void w(String tag, Throwable tr);

        void wtf(String tag, String content);

        void wtf(String tag, String content, Throwable tr);

        void wtf(String tag, Throwable tr);
    }

    /** The tag names the calling class and method, after the custom prefix. */
    private static String generateTag() {
        // Index 0 is generateTag itself and index 1 is the HttpLog method that called it, so index
        // 2 is the code that called HttpLog; this holds only while each public method calls
        // generateTag directly.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String tag = "HttpLog";
        if (trace.length > 2) {
            StackTraceElement caller = trace[2];
            String className = caller.getClassName();
            // For a caller com.a.Foo.bar the tag is Foo.bar(L:n), where n is its source line, or a
            // negative value when line information is absent.
            tag = className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                    + "(L:" + caller.getLineNumber() + ")";
        }
        return TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
    }

    public static void d(String content) {
        if (!allowD) return;
        String tag = generateTag();
        if (customLogger != null) customLogger.d(tag, content);
        else Log.d(tag, content);
    }

    public static void e(String content) {
        if (!allowE) return;
        String tag = generateTag();
        if (customLogger != null) customLogger.e(tag, content);
        else Log.e(tag, content);
    }

    public static void e(Throwable tr) {
        if (!allowE) return;
        String tag = generateTag();
        // A call with only a throwable logs the fixed text "error" with the stack trace.
        if (customLogger != null) customLogger.e(tag, "error", tr);
        else Log.e(tag, "error", tr);
    }

    public static void e(String content, Throwable tr) {
        if (!allowE) return;
        String tag = generateTag();
        if (customLogger != null) customLogger.e(tag, content, tr);
        else Log.e(tag, content, tr);
    }

    public static void i(String content) {
        if (!allowI) return;
        String tag = generateTag();
        if (customLogger != null) customLogger.i(tag, content);
        else Log.i(tag, content);
    }

    public static void v(String content) {
        if (!allowV) return;
        String tag = generateTag();
        if (customLogger != null) customLogger.v(tag, content);
        else Log.v(tag, content);
    }

    public static void w(String content) {
        if (!allowW) return;
        String tag = generateTag();
        if (customLogger != null) customLogger.w(tag, content);
        else Log.w(tag, content);
    }
}
