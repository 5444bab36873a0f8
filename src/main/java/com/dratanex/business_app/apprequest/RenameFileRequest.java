package com.dratanex.business_app.apprequest;

/**
 * Renames a file (POST /v1/file/rename): old and new full paths in the partition uuid.
 */
public class RenameFileRequest {
    private String uuid;
    private String old_path;
    private String new_path;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOld_path() {
        return old_path;
    }

    public void setOld_path(String old_path) {
        this.old_path = old_path;
    }

    public String getNew_path() {
        return new_path;
    }

    public void setNew_path(String new_path) {
        this.new_path = new_path;
    }
}
