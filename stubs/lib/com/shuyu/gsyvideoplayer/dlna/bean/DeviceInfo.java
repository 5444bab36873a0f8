// Stand-in for com.shuyu.gsyvideoplayer.dlna.bean.DeviceInfo (not served): a device found on the
// network, with its UPnP device type ("MediaRenderer", "MediaServer"), and, for a renderer, what it
// was last told to play.
package com.shuyu.gsyvideoplayer.dlna.bean;

public class DeviceInfo {

    private final String name;
    private final Device device;
    private boolean connected;
    private String playingUri;

    public DeviceInfo(String name, String deviceType) {
        this.name = name;
        this.device = new Device(new DeviceType(deviceType));
    }

    public String getName() {
        return name;
    }

    public Device getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** The URI the renderer is playing, or null when it was stopped or never told to play. */
    public String getPlayingUri() {
        return playingUri;
    }

    public void setPlayingUri(String playingUri) {
        this.playingUri = playingUri;
    }

    public static class Device {
        private final DeviceType type;

        Device(DeviceType type) {
            this.type = type;
        }

        public DeviceType getType() {
            return type;
        }
    }

    public static class DeviceType {
        private final String type;

        DeviceType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
