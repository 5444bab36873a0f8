// Stand-in for com.shuyu.gsyvideoplayer.dlna.listener.DLNADeviceConnectListener (not served): told
// whether connecting to a renderer worked (CONNECT_INFO_CONNECT_SUCCESS) and when it went away.
package com.shuyu.gsyvideoplayer.dlna.listener;

import com.shuyu.gsyvideoplayer.dlna.bean.DeviceInfo;

public interface DLNADeviceConnectListener {

    int CONNECT_INFO_CONNECT_SUCCESS = 100000;
    int CONNECT_INFO_CONNECT_FAILURE = 100001;
    int CONNECT_INFO_DISCONNECT = 100002;
    int TYPE_DLNA = 1;

    void onConnect(DeviceInfo deviceInfo, int errorCode);

    void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode);
}
