/*
 * Carries the uuid and path returned when a new folder is made, as a mutable bean with no logic or
 * validation.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The album the NAS made (/v1/myself/create_myself_folder).
 */
public class CreateCustomResponseBean implements Serializable {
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
