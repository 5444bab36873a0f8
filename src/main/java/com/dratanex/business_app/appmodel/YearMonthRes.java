/*
 * Carries counts of total, pictures and videos plus a list of YearMonthEntity items as one
 * Serializable result.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YearMonthRes implements Serializable {
    private long total;
    private long pictures;
    private long videos;
    /**
     * Starts as an empty list, so getList returns non-null unless setList is given null.
     */
    private List<YearMonthEntity> list = new ArrayList<>();

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getPictures() {
        return pictures;
    }

    public void setPictures(long pictures) {
        this.pictures = pictures;
    }

    public long getVideos() {
        return videos;
    }

    public void setVideos(long videos) {
        this.videos = videos;
    }

    public List<YearMonthEntity> getList() {
        return list;
    }

    public void setList(List<YearMonthEntity> list) {
        this.list = list;
    }
}
