package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a NAS listing and the count of all entries.
 */
public class FileListResponseBean implements Serializable {
    private List<FileInfoBean> list;
    private int total;
    /** In an album's listing: how many of its files are pictures and how many videos. */
    private int pictures;
    private int videos;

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

    public int getPictures() {
        return pictures;
    }

    public void setPictures(int pictures) {
        this.pictures = pictures;
    }

    public int getVideos() {
        return videos;
    }

    public void setVideos(int videos) {
        this.videos = videos;
    }
}
