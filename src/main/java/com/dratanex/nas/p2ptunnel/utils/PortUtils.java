package com.dratanex.nas.p2ptunnel.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.UUID;

/**
 * Helpers of the P2P tunnel: a free local port for a tunnel's client end, this phone's id within
 * the tunnel's client id, and whether a peer address is on a private network.
 */
public class PortUtils {
    private PortUtils() {
    }

    /**
     * A local TCP port that is free now (the system picks it).
     */
    public static int getPort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("no free local port", e);
        }
    }

    /**
     * This phone's id: ANDROID_ID, or a random one when the system gives none (the caller keeps it).
     */
    public static String getDeviceId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
    }

    /**
     * Whether ip is an IPv4 address of a private network (10/8, 172.16/12, 192.168/16) or
     * loopback, i.e. reachable on the LAN rather than through the internet.
     */
    public static boolean internalIp(String ip) {
        if (TextUtils.isEmpty(ip) || !ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        try {
            InetAddress address = InetAddress.getByName(ip);
            return address.isSiteLocalAddress() || address.isLoopbackAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
