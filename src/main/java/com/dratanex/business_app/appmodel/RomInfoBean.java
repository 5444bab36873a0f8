package com.dratanex.business_app.appmodel;

/**
 * The firmware the NAS can install (POST /v1/upgrade/rom/info): as the cloud's RomUpdateInfo,
 * and versionNoDownloading names a version the NAS is still downloading.
 */
public class RomInfoBean extends RomUpdateInfo {
    private String versionNoDownloading;

    public String getVersionNoDownloading() {
        return versionNoDownloading;
    }

    public void setVersionNoDownloading(String versionNoDownloading) {
        this.versionNoDownloading = versionNoDownloading;
    }
}
