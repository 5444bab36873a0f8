/*
 * Names the album by partition uuid and path, the same pair BaseFileInfoBean holds, though this
 * class declares its own fields.
 */
package com.dratanex.business_app.apprequest;

/**
 * An album to delete (/v1/myself/del_myself_folder).
 */
public class DelUserCustomRequest {
    private String uuid;
    private String path;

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
}
