/*
 * Stores three integer switch values, two of which match the JSON sample in the comment that
 * follows.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * "status" : {
 * "open_local" : 0,
 * "open_samba" : 0
 * }
 */


public class SmbSwitchBean implements Serializable {
    private int open_local;
    private int open_samba;
    /**
     * Unlike the other two, which start at 0, this starts at a fixed negative value and keeps it
     * until setExternal_samba replaces it.
     */
    private int external_samba = -19900707 ;


    public int getOpen_local() {
        return open_local;
    }

    public void setOpen_local(int open_local) {
        this.open_local = open_local;
    }

    public int getOpen_samba() {
        return open_samba;
    }

    public void setOpen_samba(int open_samba) {
        this.open_samba = open_samba;
    }

    public int getExternal_samba() {
        return external_samba;
    }

    public void setExternal_samba(int external_samba) {
        this.external_samba = external_samba;
    }
}
