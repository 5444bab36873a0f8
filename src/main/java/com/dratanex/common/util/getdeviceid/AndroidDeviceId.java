package com.dratanex.common.util.getdeviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.dratanex.common.util.getdeviceid.callback.GetDeviceIdCallback;

import java.util.UUID;

/**
 * The id that identifies this phone to the cloud (the login request's bid): Android's ANDROID_ID, or,
 * where the system gives none, a random id made once and kept in the app's preferences.
 */
public class AndroidDeviceId {

    private static final String PREFS = "device_id";
    private static final String KEY_ID = "bid";

    public static void getDeviceId(Context context, GetDeviceIdCallback callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_ID, id).apply();
            }
        }
        callback.onGetIdComplete(id);
    }
}
