package com.dratanex.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * What the app tells the cloud about this phone, and the reachability test of a tunnel peer.
 */
public class DeviceUtils {
    /** The port the NAS serves on real hardware. */
    private static final int NAS_PORT = 9999;

    private DeviceUtils() {
    }

    /** The name the user gave the phone, else its maker and model. */
    public static String getDeviceName(Context context) {
        String name = null;
        if (context != null) {
            name = Settings.Global.getString(context.getContentResolver(), "device_name");
        }
        if (TextUtils.isEmpty(name)) {
            name = Build.MANUFACTURER + " " + Build.MODEL;
        }
        return name;
    }

    /**
     * The phone's id for the cloud (bid): the hardware serial where the system gives it, else an
     * id made from the build's fixed fields, the same on every start.
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        String serial = Build.SERIAL;
        if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
            return serial;
        }
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /**
     * Whether the NAS answers on its own port at the tunnel's remote (LAN) address within
     * timeoutSeconds.
     */
    public static boolean testP2pTunnelRemote(String ip, int timeoutSeconds) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, NAS_PORT), timeoutSeconds * 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
