/*
 * Holds one offline download task, with a getter and setter for each field. The snake_case names
 * curr_size and total_size are kept as they stand, so their accessors read getCurr_size and
 * getTotal_size.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

/**
 * An offline download task on the NAS (GET /v1/dl/get): status 1/2/4/8/64 running, 32 done, 16
 * failed; sizes in bytes, speed in bytes a second, itime in seconds.
 */
public class OfflineTaskInfoBean implements Serializable {
    private int id;
    private String filename;
    private String resource;
    private int fileType;
    private int status;
    /**
     * Bytes fetched so far; a long, so sizes past int's 2,147,483,647 limit, about 2 GiB, still
     * fit.
     */
    private long curr_size;
    /**
     * Full size in bytes; also a long for files over 2 GiB, and 0 until set, so guard it before
     * dividing curr_size by it.
     */
    private long total_size;
    /**
     * A long like the sizes, so a rate above int's range still fits.
     */
    private long speed;
    /**
     * A long seconds count, so it holds times past the signed 32-bit seconds limit.
     */
    private long itime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurr_size() {
        return curr_size;
    }

    public void setCurr_size(long curr_size) {
        this.curr_size = curr_size;
    }

    public long getTotal_size() {
        return total_size;
    }

    public void setTotal_size(long total_size) {
        this.total_size = total_size;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getItime() {
        return itime;
    }

    public void setItime(long itime) {
        this.itime = itime;
    }
}
