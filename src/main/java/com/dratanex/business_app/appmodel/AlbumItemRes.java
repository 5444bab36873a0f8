/*
 * Pairs a list of albums with a separate total; nothing here keeps total equal to the list's size.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.List;

/**
 * The albums of the user (/v1/myself/get_myself_folders, album search).
 */
public class AlbumItemRes implements Serializable {
    /**
     * Null until set, so check it before iterating.
     */
    private List<AlbumItemBean> list;
    private int total;

    public List<AlbumItemBean> getList() {
        return list;
    }

    public void setList(List<AlbumItemBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
