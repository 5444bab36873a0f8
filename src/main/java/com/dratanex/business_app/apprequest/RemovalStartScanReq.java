/*
 * Parameters for starting a scan: a scan_global int, a display name and a list of
 * RemovalStartScanItemReq entries under scan_path, all supplied at construction.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemovalStartScanReq implements Serializable {

    private int scan_global;
    private String displayname;
    private List<RemovalStartScanItemReq> scan_path = new ArrayList<>();

    /**
     * Copies the given entries into this bean's own list, so later changes to the caller's list do
     * not reach this request. A null scan_path makes addAll throw a NullPointerException.
     */
    public  RemovalStartScanReq(int scan_global, String displayname, List<RemovalStartScanItemReq> scan_path) {
        this.scan_global = scan_global;
        this.displayname = displayname;
        this.scan_path.clear();
        this.scan_path.addAll(scan_path);
    }

    public int getScan_global() {
        return scan_global;
    }

    public void setScan_global(int scan_global) {
        this.scan_global = scan_global;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public List<RemovalStartScanItemReq> getScan_path() {
        return scan_path;
    }

    /**
     * Unlike the constructor, this setter keeps the caller's list itself, so later edits to that
     * list show up here.
     */
    public void setScan_path(List<RemovalStartScanItemReq> scan_path) {
        this.scan_path = scan_path;
    }

}
