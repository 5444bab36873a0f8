package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a NAS listing and the count of all entries.
 */
public class FileListResponseBean implements Serializable {
    private List<FileInfoBean> list;
    private int total;

    public List<FileInfoBean> getList() {
        return list;
    }

    public void setList(List<FileInfoBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
