/*
 * Returns an album's identity together with its cover image path and that image's modification
 * time, as plain fields.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The album cover the NAS stored (/v1/myself/update_background_img).
 */
public class UploadAlbumBgRes implements Serializable {
    private String uuid;
    private String path;
    private String bg_path;
    /**
     * Set separately from bg_path. A missing value reads as 0 because it is a primitive long.
     */
    private long bg_mtime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBg_path() {
        return bg_path;
    }

    public void setBg_path(String bg_path) {
        this.bg_path = bg_path;
    }

    public long getBg_mtime() {
        return bg_mtime;
    }

    public void setBg_mtime(long bg_mtime) {
        this.bg_mtime = bg_mtime;
    }
}
