/*
 * Wraps the list of CancelFileInfoBean entries for this request; the list is stored and returned
 * as the same object and is null until set.
 */
package com.dratanex.business_app.apprequest;

import com.dratanex.business_app.appmodel.CancelFileInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CancelShareFileRequest implements Serializable {
    ArrayList<CancelFileInfoBean> files;

    public ArrayList<CancelFileInfoBean> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<CancelFileInfoBean> files) {
        this.files = files;
    }
}
