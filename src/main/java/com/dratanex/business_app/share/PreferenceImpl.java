/*
 * Implements IPreference on top of one Android SharedPreferences file, chosen at construction.
 * Writes build an Editor, route each value through the private put helper or a sorted TreeSet, and
 * finish with apply, which updates memory at once and writes to disk in the background. Reads go
 * through getValue, which maps each DataType to the matching typed getter with a fixed default.
 * The typed accessors then unbox or cast that result.
 */
package com.dratanex.business_app.share;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class PreferenceImpl implements IPreference {

    /**
     * File name for the default store, which the one-argument constructor opens in MODE_PRIVATE.
     */
    private static final String NAME = "SPConfig";

    private SharedPreferences mPreferences;

    public PreferenceImpl(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public PreferenceImpl(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public PreferenceImpl(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
    }

    /**
     * Picks the editor method from the runtime type of obj. A null key, a null value or any other
     * type such as Double is skipped without error, so nothing is written and the old value stays.
     */
    private void put(SharedPreferences.Editor editor, String key, Object obj) {
        if (key != null && obj != null) {
            if (obj instanceof Integer) {
                editor.putInt(key, (int) obj);
            } else if (obj instanceof Long) {
                editor.putLong(key, (long) obj);
            } else if (obj instanceof Boolean) {
                editor.putBoolean(key, (boolean) obj);
            } else if (obj instanceof Float) {
                editor.putFloat(key, (float) obj);
            } else if (obj instanceof Set) {
                @SuppressWarnings("unchecked")
                Set<String> set = (Set<String>) obj;
                editor.putStringSet(key, set);
            } else if (obj instanceof String) {
                editor.putString(key, String.valueOf(obj));
            }
        }
    }

    /**
     * Missing keys return the defaults below, so an absent key reads as -1 or false, the same as a
     * stored -1 or false; contains tells them apart. SharedPreferences throws ClassCastException
     * when the key holds another type.
     */
    private Object getValue(String key, DataType type) {
        switch (type) {

            case INTEGER:
                return mPreferences.getInt(key, -1);
            case FLOAT:
                return mPreferences.getFloat(key, -1f);
            case BOOLEAN:
                return mPreferences.getBoolean(key, false);
            case LONG:
                return mPreferences.getLong(key, -1L);
            case STRING:
                return mPreferences.getString(key, null);
            case STRING_SET:
                return mPreferences.getStringSet(key, null);
            default:
                break;

        }
        return null;
    }

    @Override
    public <T> void put(String key, T t) {
        SharedPreferences.Editor editor = mPreferences.edit();
        put(editor, key, t);
        editor.apply();
    }

    @Override
    public <T> void putAll(Map<String, T> maps) {
        SharedPreferences.Editor editor = mPreferences.edit();
        Set<Map.Entry<String, T>> entries = maps.entrySet();
        for (Map.Entry<String, T> entry : entries) {
            put(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public void putAll(String key, List<String> list) {
        // Sorts by natural String order through ComparatorImpl.
        putAll(key, list, new ComparatorImpl());
    }

    @Override
    public void putAll(String key, List<String> list, Comparator<String> comparator) {
        // The TreeSet drops entries that the comparator reports as equal, so ["b", "a", "b"] is
        // stored as {"a", "b"}. With ComparatorImpl, a null element makes compareTo throw
        // NullPointerException.
        Set<String> set = new TreeSet<>(comparator);
        for (String string : list) {
            set.add(string);
        }
        mPreferences.edit().putStringSet(key, set).apply();
    }

    @Override
    public <T> T get(String key, DataType type) {
        // Unchecked cast: T must match the DataType, otherwise the ClassCastException appears
        // where the caller assigns the result.
        return (T) getValue(key, type);
    }

    @Override
    public Map<String, ?> getAll() {
        return mPreferences.getAll();
    }

    @Override
    public List<String> getAll(String key) {
        List<String> list = new ArrayList<>();
        // A missing key yields null here and therefore an empty list; element order follows the
        // stored set's iteration order.
        Set<String> set = get(key, DataType.STRING_SET);
        if (set != null) {
            for (String string : set) {
                list.add(string);
            }
        }
        return list;
    }

    @Override
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    @Override
    public void removeAll(List<String> list) {
        // All removals share one editor and one apply, so they are committed together.
        SharedPreferences.Editor editor = mPreferences.edit();
        for (String string : list) {
            editor.remove(string);
        }
        editor.apply();
    }

    @Override
    public void removeAll(String[] array) {
        removeAll(Arrays.asList(array));
    }

    @Override
    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    @Override
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    @Override
    public int getInt(String key) {
        // Never null, because the INTEGER branch always returns a boxed int, -1 when the key is
        // absent.
        return (int) get(key, DataType.INTEGER);
    }

    @Override
    public float getFloat(String key) {
        return (float) get(key, DataType.FLOAT);
    }

    @Override
    public long getLong(String key) {
        return (long) get(key, DataType.LONG);
    }

    @Override
    public boolean getBoolean(String key) {
        return (boolean) get(key, DataType.BOOLEAN);

    }

    @Override
    public String getString(String key) {
        return (String) get(key, DataType.STRING);
    }

    @Override
    public Set<String> getSet(String key) {
        return (Set<String>) get(key, DataType.STRING_SET);
    }

    /**
     * Orders strings lexicographically with String.compareTo; it is the default ordering for
     * putAll.
     */
    class ComparatorImpl implements Comparator<String> {

        @Override
        public int compare(String first, String second) {
            return first.compareTo(second);
        }

    }

}
