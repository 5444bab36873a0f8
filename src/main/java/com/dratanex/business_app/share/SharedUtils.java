/*
 * Static facade over the default store: every method fetches the IPreference cached under the null
 * key through SPUtils and forwards its arguments unchanged. That store is named SPConfig and
 * opened in MODE_PRIVATE. init must run before any other call, because the first lookup builds
 * PreferenceImpl from sContext.
 */
package com.dratanex.business_app.share;

import android.content.Context;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SharedUtils {

    /**
     * Holds the application context, so the static field does not keep an Activity alive. It stays
     * null until init succeeds, and until then the first store creation throws
     * NullPointerException.
     */
    private static Context sContext;

    private SharedUtils() {
    }

    /**
     * 初始化上下文（APP进程只需要初始化一次）
     */
    public static void init(Context context) {
        // Only the first non-null context is kept; later calls are ignored, even with a different
        // context.
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static <T> void put(String key, T t) {
        SPUtils.getPreference(sContext).put(key, t);
    }

    public static <T> void putAll(Map<String, T> maps) {
        SPUtils.getPreference(sContext).putAll(maps);
    }

    public static void putAll(String key, List<String> list) {
        SPUtils.getPreference(sContext).putAll(key, list);
    }

    public static void putAll(String key, List<String> list, Comparator<String> comparator) {
        SPUtils.getPreference(sContext).putAll(key, list, comparator);
    }

    public static <T> T get(String key, IPreference.DataType type) {
        return SPUtils.getPreference(sContext).get(key, type);
    }

    public static Map<String, ?> getAll() {
        return SPUtils.getPreference(sContext).getAll();
    }

    public static List<String> getAll(String key) {
        return SPUtils.getPreference(sContext).getAll(key);
    }

    public static void remove(String key) {
        SPUtils.getPreference(sContext).remove(key);
    }

    public static void removeAll(List<String> list) {
        SPUtils.getPreference(sContext).removeAll(list);
    }

    public static void removeAll(String[] array) {
        SPUtils.getPreference(sContext).removeAll(array);
    }

    public static boolean contains(String key) {
        return SPUtils.getPreference(sContext).contains(key);
    }

    public static void clear() {
        SPUtils.getPreference(sContext).clear();
    }

    /**
     * Returns -1 for an absent key, as do getLong and getFloat; getBoolean returns false.
     */
    public static int getInt(String key) {
        return SPUtils.getPreference(sContext).getInt(key);
    }

    public static float getFloat(String key) {
        return SPUtils.getPreference(sContext).getFloat(key);
    }

    public static long getLong(String key) {
        return SPUtils.getPreference(sContext).getLong(key);
    }

    public static boolean getBoolean(String key) {
        return SPUtils.getPreference(sContext).getBoolean(key);

    }

    /**
     * Null when the key is absent; getSet behaves the same way.
     */
    public static String getString(String key) {
        return SPUtils.getPreference(sContext).getString(key);
    }

    public static Set<String> getSet(String key) {
        return SPUtils.getPreference(sContext).getSet(key);
    }

}
