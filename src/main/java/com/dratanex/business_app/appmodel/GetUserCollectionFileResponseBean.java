/*
 * Wraps FavFileInfoBean entries in files. Unlike the disk list, this list starts null rather than
 * empty.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserCollectionFileResponseBean implements Serializable {
    ArrayList<FavFileInfoBean> files;

    public ArrayList<FavFileInfoBean> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<FavFileInfoBean> files) {
        this.files = files;
    }
}
