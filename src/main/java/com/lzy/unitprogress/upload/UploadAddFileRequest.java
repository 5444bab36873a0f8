package com.lzy.unitprogress.upload;

/**
 * Body of POST /v1/file/add, sent as JSON by Gson: makes the entry at path on the disk uuid; type 2
 * is a folder.
 */
public class UploadAddFileRequest {
    private String path;
    private int type;
    private String uuid;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
