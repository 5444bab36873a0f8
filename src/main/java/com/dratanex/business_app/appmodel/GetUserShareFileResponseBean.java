/*
 * Wraps ShareFileInfoBean entries in files, and getFiles returns null until setFiles runs.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserShareFileResponseBean implements Serializable {
    ArrayList<ShareFileInfoBean> files;

    public ArrayList<ShareFileInfoBean> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<ShareFileInfoBean> files) {
        this.files = files;
    }
}
