/*
 * Request body naming a single disk by diskName, which stays null until setDiskName is called.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;

public class FormatBody implements Serializable {
    String diskName;

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String diskName) {
        this.diskName = diskName;
    }
}
