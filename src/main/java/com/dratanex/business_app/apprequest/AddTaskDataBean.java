/*
 * Body of a task request: an integer mode, a list of source BaseFileInfoBean entries, one
 * destination entry and a further files list. The fields are package-private, and the accessors
 * store and return the lists by reference, so they stay null until set.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;
import java.util.ArrayList;

public class AddTaskDataBean implements Serializable {
    int mode;
    ArrayList<BaseFileInfoBean> src;
    BaseFileInfoBean dst;
    ArrayList<BaseFileInfoBean> files;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ArrayList<BaseFileInfoBean> getSrc() {
        return src;
    }

    public void setSrc(ArrayList<BaseFileInfoBean> src) {
        this.src = src;
    }

    public BaseFileInfoBean getDst() {
        return dst;
    }

    public void setDst(BaseFileInfoBean dst) {
        this.dst = dst;
    }

    public ArrayList<BaseFileInfoBean> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<BaseFileInfoBean> files) {
        this.files = files;
    }
}
