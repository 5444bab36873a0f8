/*
 * Holds the details of the newest release as set, with no checks: unset numbers read 0 and unset
 * strings null.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The newest app release (POST /api/system/v1/softVer/latest); size is in KB.
 */
public class AppUpdateInfo implements Serializable {
    private int verNo;
    private String verName;
    /**
     * pkgUrl and desc stay null until set.
     */
    private String pkgUrl;
    private String desc;
    /**
     * Declared long, so size * 1024 is computed in long and does not wrap for large sizes.
     */
    private long size;
    private long utime;

    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Kilobytes: 2048 means 2 MB, and size * 1024 gives bytes (2097152).
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

}
