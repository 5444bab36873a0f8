/*
 * Caches one IPreference per store so that callers share a single PreferenceImpl. Each overload
 * looks up the static map and builds and stores an instance only on a miss, so the Context is used
 * only at that point.
 */
package com.dratanex.business_app.share;

import android.content.Context;

import java.util.HashMap;

class IPreferenceHolder {

    private static final HashMap<String, IPreference> sHashMaps = new HashMap<>();

    public static IPreference getPreference(Context context) {
        // The default store is cached under the null key, which HashMap accepts.
        IPreference preference = sHashMaps.get(null);
        if (preference != null) {
            return preference;
        }
        preference = new PreferenceImpl(context);
        sHashMaps.put(null, preference);
        return preference;
    }

    public static IPreference getPreference(Context context, String name) {
        IPreference preference = sHashMaps.get(name);
        if (preference != null) {
            return preference;
        }
        preference = new PreferenceImpl(context, name);
        sHashMaps.put(name, preference);
        return preference;
    }

    public static IPreference getPreference(Context context, String name, int mode) {
        // Name "user" with mode 0 gives the key "user_0", which is a separate entry from the
        // two-argument overload's "user" key.
        String code = name + "_" + mode;
        IPreference preference = sHashMaps.get(code);
        if (preference != null) {
            return preference;
        }
        preference = new PreferenceImpl(context, name, mode);
        sHashMaps.put(code, preference);
        return preference;
    }

}
