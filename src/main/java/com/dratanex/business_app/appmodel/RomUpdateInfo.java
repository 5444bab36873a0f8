/*
 * Describes one firmware release with a numeric version, a display name, notes, a size and a
 * publication time. RomInfoBean extends it with one more field.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The newest firmware for a model (POST /api/system/v1/firmware/latest).
 */
public class RomUpdateInfo implements Serializable {
    /**
     * A long, so versions can be compared as numbers, unlike the display string versionName.
     */
    private long versionNo;
    private String versionName;
    private String desc;
    private long size;
    /**
     * Stored as the raw number received; this class applies no unit or time-zone conversion.
     */
    private long pubtime;

    public long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(long versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getPubtime() {
        return pubtime;
    }

    public void setPubtime(long pubtime) {
        this.pubtime = pubtime;
    }

}
