package com.dratanex.business_app.apprequest;

/**
 * Makes a folder on the NAS (POST /v1/file/add): type 2 is a folder.
 */
public class AddFileRequest extends BaseFileInfoBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
