/*
 * Parameters for a move between two locations, each given as a uuid and a path, plus the files to
 * move as a list of strings. Its five private fields match CopyFileRequest one for one. The list
 * is stored by reference, and no field is checked or defaulted, so unset values stay null.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;
import java.util.ArrayList;

public class MoveFileRequest implements Serializable {
    private String src_uuid;
    private String dst_uuid;
    private String src_path;
    private String dst_path;
    private ArrayList<String> files;

    public String getSrc_uuid() {
        return src_uuid;
    }

    public void setSrc_uuid(String src_uuid) {
        this.src_uuid = src_uuid;
    }

    public String getDst_uuid() {
        return dst_uuid;
    }

    public void setDst_uuid(String dst_uuid) {
        this.dst_uuid = dst_uuid;
    }

    public String getSrc_path() {
        return src_path;
    }

    public void setSrc_path(String src_path) {
        this.src_path = src_path;
    }

    public String getDst_path() {
        return dst_path;
    }

    public void setDst_path(String dst_path) {
        this.dst_path = dst_path;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }
}
