/*
 * Wraps the list of FavFileBean entries sent in this request; the list is held by reference and
 * stays null until setFiles is called.
 */
package com.dratanex.business_app.apprequest;

import com.dratanex.business_app.appmodel.FavFileBean;

import java.io.Serializable;
import java.util.ArrayList;

public class FavSetCancelRequest implements Serializable {
    ArrayList<FavFileBean> files;

    public ArrayList<FavFileBean> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<FavFileBean> files) {
        this.files = files;
    }
}
