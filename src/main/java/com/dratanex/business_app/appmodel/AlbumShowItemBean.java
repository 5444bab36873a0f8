/*
 * Pairs an AlbumItemBean with an int position, both set by the constructor and replaceable through
 * setters.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * description:包装一层相册封面
 */
public class AlbumShowItemBean implements Serializable {
    /**
     * Stored as given; nothing here checks its range against any list, so it may be negative or
     * out of bounds.
     */
    private int position;
    private AlbumItemBean albumItemBean;

    public AlbumShowItemBean(int position, AlbumItemBean albumItemBean) {
        this.position = position;
        this.albumItemBean = albumItemBean;
    }

    public AlbumItemBean getAlbumItemBean() {
        return albumItemBean;
    }

    public void setAlbumItemBean(AlbumItemBean albumItemBean) {
        this.albumItemBean = albumItemBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
