package com.dratanex.business_app.apprequest;

import java.io.Serializable;

/**
 * Carries a model string and the current version as a long, which stay null and 0 until their
 * setters are called.
 */
public class RomUpdateCheckRequest implements Serializable {
    String model;
    long versionNo;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(long versionNo) {
        this.versionNo = versionNo;
    }
}
