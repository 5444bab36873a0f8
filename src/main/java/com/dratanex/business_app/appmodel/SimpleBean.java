/*
 * Carries two name fields and two int codes that describe one item to play, with no logic.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A file sent to the NAS's HDMI player (/setting/v1/player/play).
 */
public class SimpleBean implements Serializable {
    /**
     * f_name and fileName are independent fields; nothing here keeps them equal or derives one
     * from the other.
     */
    private String f_name;
    private String fileName;
    /**
     * fileType and type are separate codes, and both stay 0 unless set.
     */
    private int fileType;
    private int type;

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
