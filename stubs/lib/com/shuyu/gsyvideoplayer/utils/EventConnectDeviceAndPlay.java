// Stand-in for com.shuyu.gsyvideoplayer.utils.EventConnectDeviceAndPlay (not served): the bus event,
// sent on "tag_connect_and_play", carrying the renderer chosen to cast to.
package com.shuyu.gsyvideoplayer.utils;

import com.shuyu.gsyvideoplayer.dlna.bean.DeviceInfo;

public class EventConnectDeviceAndPlay {

    private final DeviceInfo deviceInfo;

    public EventConnectDeviceAndPlay(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo component1() {
        return deviceInfo;
    }
}
