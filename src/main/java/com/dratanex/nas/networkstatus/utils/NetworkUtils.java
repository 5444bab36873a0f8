package com.dratanex.nas.networkstatus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.networkstatus.type.NetType;

/**
 * The phone's network state, from Android's ConnectivityManager.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static ConnectivityManager getConnectivityManager() {
        Context context = ContextUtils.getContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Whether a network is connected. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = getConnectivityManager();
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The type of the connected network; NONE when there is none. */
    public static NetType getNetType() {
        ConnectivityManager manager = getConnectivityManager();
        if (manager == null) {
            return NetType.NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetType.ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
                return NetType.MOBILE;
            default:
                // Another kind of connection (e.g. a VPN): counted as metered, like cellular.
                return NetType.MOBILE;
        }
    }
}
