// Stand-in for com.shuyu.gsyvideoplayer.dlna.DLNAManager (the DLNA service of the GSYVideoPlayer
// fork, not served). There is no UPnP network here: the renderer on the network is the one named by
// the setting dratanex.dlna.renderer (a system property); with no setting, no device is found.
// Callbacks arrive on the main thread, as the screens expect.
package com.shuyu.gsyvideoplayer.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.dlna.bean.DeviceInfo;
import com.shuyu.gsyvideoplayer.dlna.listener.DLNARegistryListener;
import com.shuyu.gsyvideoplayer.dlna.listener.DLNAStateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DLNAManager {

    public static final String RENDERER_SETTING = "dratanex.dlna.renderer";
    public static final String TYPE_MEDIA_RENDERER = "MediaRenderer";

    private static DLNAManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DLNARegistryListener> listeners = new ArrayList<>();
    private final List<DeviceInfo> devices = new ArrayList<>();
    private DLNAStateCallback stateCallback;
    private boolean started;

    public static synchronized DLNAManager getInstance() {
        if (instance == null) {
            instance = new DLNAManager();
        }
        return instance;
    }

    /** Starts the service, finds the renderer named by the setting and reports onConnected. */
    public void init(Context context, DLNAStateCallback callback) {
        stateCallback = callback;
        started = true;
        String rendererName = System.getProperty(RENDERER_SETTING);
        devices.clear();
        if (rendererName != null && !rendererName.isEmpty()) {
            devices.add(new DeviceInfo(rendererName, TYPE_MEDIA_RENDERER));
        }
        mainHandler.post(() -> {
            if (started && callback != null) {
                callback.onConnected();
            }
        });
    }

    /** Adds a listener and tells it the devices found so far. */
    public void registerListener(DLNARegistryListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        final List<DeviceInfo> found = getDeviceList();
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onDeviceChanged(found);
            }
        });
    }

    public void unregisterListener(DLNARegistryListener listener) {
        listeners.remove(listener);
    }

    public List<DeviceInfo> getDeviceList() {
        return Collections.unmodifiableList(new ArrayList<>(devices));
    }

    /** Whether the device is the renderer the setting names, so that it answers when connected to. */
    boolean isRenderer(DeviceInfo deviceInfo) {
        String rendererName = System.getProperty(RENDERER_SETTING);
        return deviceInfo != null && rendererName != null && rendererName.equals(deviceInfo.getName())
                && TYPE_MEDIA_RENDERER.equals(deviceInfo.getDevice().getType().getType());
    }

    /** Stops the service: devices are forgotten and the state callback hears onDisconnected. */
    public void destroy() {
        if (!started) {
            return;
        }
        started = false;
        listeners.clear();
        devices.clear();
        final DLNAStateCallback callback = stateCallback;
        stateCallback = null;
        if (callback != null) {
            mainHandler.post(callback::onDisconnected);
        }
    }
}
