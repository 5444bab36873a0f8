/*
 * Wraps a single filepath string in a Serializable object; the getter returns null until
 * setFilepath runs.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

public class UploadPicResult implements Serializable {
    String filepath;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
