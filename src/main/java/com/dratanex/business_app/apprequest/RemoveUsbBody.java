package com.dratanex.business_app.apprequest;

import java.io.Serializable;

/**
 * Request body naming one disk by diskName; it has the same shape as FormatBody.
 */
public class RemoveUsbBody implements Serializable {
    String diskName;

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String diskName) {
        this.diskName = diskName;
    }
}
