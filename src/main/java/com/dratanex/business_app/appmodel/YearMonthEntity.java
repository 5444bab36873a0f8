/*
 * Describes one period bucket of a timeline with its label, count, cover and ordering value, all
 * as plain fields and accessors with no logic.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A year or month of the photo timeline (/v1/file/condition/list): info the period, total its count,
 * hasVideo non-zero when it has videos, background its cover (bgType its kind), sortTime its start.
 */
public class YearMonthEntity implements Serializable {
    /**
     * A text label that nothing here parses into a date.
     */
    private String info;
    private int total;
    /**
     * Stored as an int, and it is 0 when the key is missing.
     */
    private int hasVideo;
    /**
     * path, uuid and background are independent strings; nothing here ties the cover to the path
     * or uuid.
     */
    private String path;
    private String uuid;
    private String background;
    private int bgType;
    /**
     * A long with no unit conversion. The class implements only Serializable, not Comparable, so
     * callers sort buckets by this value themselves.
     */
    private long sortTime;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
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

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }
}
