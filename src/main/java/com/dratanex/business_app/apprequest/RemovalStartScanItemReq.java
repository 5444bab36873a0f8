/*
 * Pairs a path with a uuid, for either a duplicate scan or a deletion.
 */
package com.dratanex.business_app.apprequest;

/**
 * A folder to scan for duplicates, or a duplicate to delete.
 */
public class RemovalStartScanItemReq {
    private String path;
    private String uuid;

    public RemovalStartScanItemReq() {
    }

    /**
     * Sets both fields at once; the empty constructor leaves them null for the setters to fill.
     */
    public RemovalStartScanItemReq(String path, String uuid) {
        this.path = path;
        this.uuid = uuid;
    }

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
