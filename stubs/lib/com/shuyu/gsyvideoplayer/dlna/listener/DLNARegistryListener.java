// Stand-in for com.shuyu.gsyvideoplayer.dlna.listener.DLNARegistryListener (not served): told the
// devices found on the network whenever that list changes.
package com.shuyu.gsyvideoplayer.dlna.listener;

import com.shuyu.gsyvideoplayer.dlna.bean.DeviceInfo;

import java.util.List;

public interface DLNARegistryListener {

    void onDeviceChanged(List<DeviceInfo> deviceInfoList);
}
