// Stand-in for com.shuyu.gsyvideoplayer.dlna.DLNAPlayer (the DLNA controller of the GSYVideoPlayer
// fork, not served): connects to a renderer that DLNAManager found and tells it to play or stop a
// URI; the renderer keeps what it plays (DeviceInfo.getPlayingUri()). Results arrive on the main
// thread.
package com.shuyu.gsyvideoplayer.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.dlna.bean.DeviceInfo;
import com.shuyu.gsyvideoplayer.dlna.bean.MediaInfo;
import com.shuyu.gsyvideoplayer.dlna.listener.DLNAControlCallback;
import com.shuyu.gsyvideoplayer.dlna.listener.DLNADeviceConnectListener;

import org.fourthline.cling.model.action.ActionInvocation;

public class DLNAPlayer {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo deviceInfo;
    private MediaInfo mediaInfo;

    public DLNAPlayer(Context context) {
        this.context = context;
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        this.connectListener = listener;
    }

    /** Connects to a renderer; only the one the setting names answers. */
    public void connect(DeviceInfo device) {
        final boolean found = DLNAManager.getInstance().isRenderer(device);
        if (found) {
            if (deviceInfo != null && deviceInfo != device) {
                deviceInfo.setConnected(false);
            }
            deviceInfo = device;
            device.setConnected(true);
        }
        mainHandler.post(() -> {
            if (connectListener != null) {
                connectListener.onConnect(device, found
                        ? DLNADeviceConnectListener.CONNECT_INFO_CONNECT_SUCCESS
                        : DLNADeviceConnectListener.CONNECT_INFO_CONNECT_FAILURE);
            }
        });
    }

    public void setDataSource(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /** Tells the connected renderer to play the data source's URI. */
    public void start(DLNAControlCallback callback) {
        final String uri = mediaInfo == null ? null : mediaInfo.getUri();
        final ActionInvocation<Object> invocation = new ActionInvocation<>("Play", uri);
        if (deviceInfo == null || !deviceInfo.isConnected() || !DLNAManager.getInstance().isRenderer(deviceInfo)) {
            fail(callback, invocation, DLNAControlCallback.ERROR_CODE_NO_DEVICE, "no renderer connected");
            return;
        }
        if (uri == null || uri.isEmpty()) {
            fail(callback, invocation, DLNAControlCallback.ERROR_CODE_NO_MEDIA, "no media to play");
            return;
        }
        deviceInfo.setPlayingUri(uri);
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess(invocation);
            }
        });
    }

    /** Tells the connected renderer to stop. */
    public void stop(DLNAControlCallback callback) {
        final ActionInvocation<Object> invocation = new ActionInvocation<>("Stop", null);
        if (deviceInfo == null || !deviceInfo.isConnected()) {
            fail(callback, invocation, DLNAControlCallback.ERROR_CODE_NO_DEVICE, "no renderer connected");
            return;
        }
        deviceInfo.setPlayingUri(null);
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess(invocation);
            }
        });
    }

    private void fail(DLNAControlCallback callback, ActionInvocation<Object> invocation, int code, String message) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onFailure(invocation, code, message);
            }
        });
    }

    /** Leaves the renderer; with closeService the DLNA service stops too. */
    public void destroy(boolean closeService) {
        if (deviceInfo != null) {
            deviceInfo.setConnected(false);
            deviceInfo = null;
        }
        connectListener = null;
        if (closeService) {
            DLNAManager.getInstance().destroy();
        }
    }
}
