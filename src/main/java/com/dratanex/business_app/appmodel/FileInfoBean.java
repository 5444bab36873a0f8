/*
 * Extends BaseFileInfoBean with the metadata a listing entry carries: sizes, four timestamps, two
 * int flags, thumbnail names, media length, an alias and a restore target. Every field is read and
 * written only through its own getter and setter. Nothing here derives a value or checks one, so
 * calling code interprets all the numbers.
 */
package com.dratanex.business_app.appmodel;

import com.dratanex.business_app.apprequest.BaseFileInfoBean;
import java.util.List;

/**
 * A file or folder of a NAS listing (/v1/file/list and the other lists): times in seconds, shared
 * and collected 1 when shared or a favourite, thumbs the thumbnail names, duration of media.
 */
public class FileInfoBean extends BaseFileInfoBean {
    private long size;
    private long ctime;
    private long mtime;
    private long utime;
    private long etime;
    /**
     * A primitive boolean, so a missing directory key leaves it false and the entry reads as a
     * file.
     */
    private boolean directory;
    /**
     * Kept as an int rather than a boolean, and the class never converts it. Callers test the
     * number themselves, and an absent key gives 0.
     */
    private int shared;
    private int collected;
    /**
     * Null until setThumbs runs. getThumbs hands back the stored list itself rather than a copy,
     * so changes to that list change this bean.
     */
    private List<String> thumbs;
    private long duration;
    private String alias;
    /** Where a recycle-bin entry goes back to when it is restored. */
    private String recovery;
    /**
     * Separate from size; nothing here relates the two or computes one from the other.
     */
    private long totalSize;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public long getEtime() {
        return etime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
