package com.dratanex.nas.udp;

/*
 * Discovery of a NAS on the LAN.
 *
 * Request (UpdSinglePortRunnable): a UDP datagram to 255.255.255.255:60000 (the settings
 * dratanex.discovery.host and dratanex.discovery.port point it elsewhere): 2 bytes type 0x0064,
 * 2 bytes length, then the ASCII text "SN=<sn>&MAC=<mac>", both empty to ask every NAS. A NAS
 * whose serial is sn, or any NAS when sn is empty, answers; a request naming its mac also powers
 * it on.
 *
 * Reply, one datagram per NAS to the sender's address and port: the text below, which may follow
 * the same 4-byte header as the request (the reply is read from its first key):
 *     SN=<sn>&MAC=<mac>&IP=<ip>&PORT=<port>&NAME=<name>&MODEL=<model>&ACTIVE=<0|1>
 * Keys in upper case, in any order; each value is URL-encoded (UTF-8, java.net.URLEncoder) so
 * that a name may hold '&' or '='. IP and PORT are the address of the NAS's HTTP API; ACTIVE is 0
 * until a first admin has attached.
 */

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.dratanex.business_app.db.DeviceInfoBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds NAS devices on the LAN by UDP broadcast (see the format above): all of them, one by its
 * serial, or one that a request naming its mac powers on.
 */
public class UdpDeviceFinder {
    private static final String TAG = "UdpDeviceFinder";
    private WifiManager wifiManager;

    private UdpDeviceFinder() {
    }

    private static class Holder {
        private static final UdpDeviceFinder INSTANCE = new UdpDeviceFinder();
    }

    public static UdpDeviceFinder getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Every NAS that answers within timeoutMs, each once; emitted as one list.
     */
    public Observable<List<DeviceInfoBean>> findDevices(final long timeoutMs) {
        return Observable.fromCallable(() -> {
            Map<String, DeviceInfoBean> bySn = new LinkedHashMap<>();
            for (DeviceInfoBean device : scan("", "", timeoutMs, null)) {
                if (!bySn.containsKey(device.getSn())) {
                    bySn.put(device.getSn(), device);
                }
            }
            return (List<DeviceInfoBean>) new ArrayList<>(bySn.values());
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Asks for the NAS with this serial every periodMs until it answers, then emits it and
     * completes. The caller bounds the wait (timeout).
     */
    public Observable<DeviceInfoBean> findDeviceBySn(String sn, long periodMs) {
        return repeatUntilFound(sn, "", periodMs);
    }

    /**
     * The NAS with this serial if it answers within timeoutMs, else null. Blocks the calling thread.
     */
    public DeviceInfoBean scanWithTimeOutSync(String sn, long timeoutMs) {
        List<DeviceInfoBean> found = scan(sn, "", timeoutMs, sn);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Sends the request naming mac and sn (which powers the NAS on) every periodMs until the NAS
     * answers, then emits it and completes.
     */
    public Observable<DeviceInfoBean> wakeAndFindDeviceByMacAndSnRepeat(String mac, String sn, long periodMs) {
        return repeatUntilFound(sn, mac, periodMs);
    }

    private Observable<DeviceInfoBean> repeatUntilFound(final String sn, final String mac, final long periodMs) {
        return Observable.create(new ObservableOnSubscribe<DeviceInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<DeviceInfoBean> emitter) {
                while (!emitter.isDisposed()) {
                    List<DeviceInfoBean> found = scan(sn, mac, periodMs, sn);
                    if (!found.isEmpty()) {
                        emitter.onNext(found.get(0));
                        emitter.onComplete();
                        return;
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * One broadcast, then the replies for waitMs; stops at the first reply of stopAtSn when given.
     */
    private List<DeviceInfoBean> scan(String sn, String mac, long waitMs, final String stopAtSn) {
        if (wifiManager == null) {
            throw new IllegalStateException("UdpDeviceFinder.init was not called");
        }
        final List<DeviceInfoBean> found = new ArrayList<>();
        final CountDownLatch matched = new CountDownLatch(1);
        UpdSinglePortRunnable runnable = new UpdSinglePortRunnable(wifiManager);
        runnable.setSn(sn);
        runnable.setMac(mac);
        runnable.setCallBack(message -> {
            DeviceInfoBean device = parseReply(message);
            if (device == null) {
                return;
            }
            if (TextUtils.isEmpty(stopAtSn) || stopAtSn.equalsIgnoreCase(device.getSn())) {
                synchronized (found) {
                    found.add(device);
                }
                if (!TextUtils.isEmpty(stopAtSn)) {
                    matched.countDown();
                }
            }
        });
        Thread thread = new Thread(runnable, "udp-discovery");
        thread.start();
        try {
            matched.await(waitMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            runnable.setThreadDisable(true);
        }
        synchronized (found) {
            return new ArrayList<>(found);
        }
    }

    /**
     * The device a reply names, or null when the text is not a reply (no SN).
     */
    static DeviceInfoBean parseReply(String message) {
        if (message == null || !message.contains("SN=")) {
            return null;
        }
        int start = message.indexOf("SN=");
        for (String key : new String[]{"MAC=", "IP=", "PORT=", "NAME=", "MODEL=", "ACTIVE="}) {
            int at = message.indexOf(key);
            if (at >= 0 && at < start) {
                start = at;
            }
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : message.substring(start).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim().toUpperCase(), decode(pair.substring(eq + 1)));
            }
        }
        if (TextUtils.isEmpty(values.get("SN"))) {
            return null;
        }
        DeviceInfoBean device = new DeviceInfoBean();
        device.setSn(values.get("SN"));
        device.setMac(values.get("MAC"));
        device.setIp(values.get("IP"));
        device.setPort(values.get("PORT"));
        device.setName(values.get("NAME"));
        device.setModel(values.get("MODEL"));
        try {
            device.setActive(Integer.parseInt(values.get("ACTIVE")));
        } catch (NumberFormatException e) {
            Log.w(TAG, "reply without ACTIVE: " + message);
        }
        return device;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value.trim(), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value.trim();
        }
    }
}
