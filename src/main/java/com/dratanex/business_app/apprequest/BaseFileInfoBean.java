package com.dratanex.business_app.apprequest;

import java.io.Serializable;

/**
 * A file or folder on the NAS, named by its path within the partition uuid.
 */
public class BaseFileInfoBean implements Serializable {
    private String path;
    private String uuid;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
