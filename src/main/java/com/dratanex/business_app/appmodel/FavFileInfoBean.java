/*
 * Holds one favourite as four independent fields with plain getters and setters. Nothing links
 * path or uuid to the nested file_detail, so callers read the file's details from that nested
 * object.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A favourite (/v1/favorites/get), with the file's details.
 */
public class FavFileInfoBean implements Serializable {
    private String path;
    private String uuid;
    /**
     * A primitive int, so it stays 0 when the JSON omits it.
     */
    private int dratanex_no;
    private FileInfoBean file_detail;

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

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public FileInfoBean getFile_detail() {
        return file_detail;
    }

    public void setFile_detail(FileInfoBean file_detail) {
        this.file_detail = file_detail;
    }
}
