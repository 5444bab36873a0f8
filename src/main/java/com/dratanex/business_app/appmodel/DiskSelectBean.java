/*
 * Wraps one row of a list that mixes disks, titles and album entries. Each constructor stores one
 * payload and sets viewType to the matching TYPE_ constant, leaving the other payload fields null.
 * getViewType therefore tells which getter holds the payload.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * description:包装一层硬盘相关
 */
public class DiskSelectBean implements Serializable {
    public static final int TYPE_DISK = 0;
    public static final int TYPE_DISK_ENCRYPTION = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_ALBUM_ITEM = 3;

    private StorageInfoBean storageInfoBean;
    private String titleStr;
    private AlbumShowItemBean albumShowItemBean;

    private int viewType;

    /**
     * isEncryptionDisk chooses TYPE_DISK_ENCRYPTION over TYPE_DISK. Both types keep their payload
     * in storageInfoBean.
     */
    public DiskSelectBean(StorageInfoBean storageInfoBean, boolean isEncryptionDisk) {
        this.storageInfoBean = storageInfoBean;
        if (isEncryptionDisk) {
            viewType = TYPE_DISK_ENCRYPTION;
        } else {
            viewType = TYPE_DISK;
        }
    }

    public DiskSelectBean(String titleStr) {
        this.titleStr = titleStr;
        this.viewType = TYPE_TITLE;
    }

    public DiskSelectBean(AlbumShowItemBean albumShowItemBean) {
        this.albumShowItemBean = albumShowItemBean;
        this.viewType = TYPE_ALBUM_ITEM;
    }

    public StorageInfoBean getStorageInfoBean() {
        return storageInfoBean;
    }

    public void setStorageInfoBean(StorageInfoBean storageInfoBean) {
        this.storageInfoBean = storageInfoBean;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Changing viewType does not move or clear any payload, so a value that no longer matches the
     * stored field makes the matching getter return null.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public AlbumShowItemBean getAlbumShowItemBean() {
        return albumShowItemBean;
    }

    public void setAlbumShowItemBean(AlbumShowItemBean albumShowItemBean) {
        this.albumShowItemBean = albumShowItemBean;
    }
}
