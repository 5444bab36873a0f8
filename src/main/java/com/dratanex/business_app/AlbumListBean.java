/*
 * Serializable holder that splits album items into a personal list and a shared list, each exposed
 * through a plain getter and setter pair.
 */
package com.dratanex.business_app;

import com.dratanex.business_app.appmodel.AlbumItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumListBean implements Serializable {
    /**
     * Both lists start as empty ArrayLists, so getters return non-null until a setter stores null;
     * getters hand out the stored list itself, and setters keep the caller's reference.
     */
    private List<AlbumItemBean> personalList=new ArrayList<>();
    private List<AlbumItemBean> shareList=new ArrayList<>();

    public List<AlbumItemBean> getPersonalList() {
        return personalList;
    }

    public void setPersonalList(List<AlbumItemBean> personalList) {
        this.personalList = personalList;
    }

    public List<AlbumItemBean> getShareList() {
        return shareList;
    }

    public void setShareList(List<AlbumItemBean> shareList) {
        this.shareList = shareList;
    }
}
