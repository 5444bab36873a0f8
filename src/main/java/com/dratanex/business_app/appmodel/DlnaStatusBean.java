/*
 * Holds four int fields and a raid flag behind plain getters and setters, with no logic tying them
 * together.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

public class DlnaStatusBean implements Serializable {

    int status;
    int media_dirs_num;
    int disk1;
    int disk2;

    /**
     * Defaults to false. Its accessors are isRaid and setRaid, while the field itself keeps the is
     * prefix.
     */
    boolean isRaid=false;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMedia_dirs_num() {
        return media_dirs_num;
    }

    public void setMedia_dirs_num(int media_dirs_num) {
        this.media_dirs_num = media_dirs_num;
    }

    public int getDisk1() {
        return disk1;
    }

    public void setDisk1(int disk1) {
        this.disk1 = disk1;
    }

    public int getDisk2() {
        return disk2;
    }

    public void setDisk2(int disk2) {
        this.disk2 = disk2;
    }

    public boolean isRaid() {
        return isRaid;
    }

    public void setRaid(boolean raid) {
        isRaid = raid;
    }
}
