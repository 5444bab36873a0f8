/*
 * Mutable holder of one album entry of the user's album list, with no checks of its own: each
 * field keeps whatever was set, and a field never set stays 0 or null by Java's defaults. Being
 * Serializable, it can be put whole into a Bundle or Intent extra.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.List;

/**
 * An album (/v1/myself/get_myself_folders): shared 0 personal, allow_modify non-zero when others may
 * add to it, bg_path the cover, usr_list the users it is shared with.
 */
public class AlbumItemBean implements Serializable {
    private String uuid;
    private String path;
    private long ctime;
    private long mtime;
    /**
     * Only 0 means personal, so an entry whose shared was never set also reads as personal.
     */
    private int shared;
    private int collected;
    /**
     * Left unset it stays 0, which reads as others not being allowed to add.
     */
    private int allow_modify;
    private int dratanex_no;
    private String nic_name;
    private String phone_no;
    /**
     * pictures and videos are kept apart, and each stays 0 when unset.
     */
    private int pictures;
    private int videos;
    private String bg_path;
    private long bg_mtime;
    private String title;
    private String brief;
    private String desc;
    /**
     * Null until set, so check it before iterating.
     */
    private List<FileUserInfo> usr_list;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    /**
     * A personal album and a missing value both read 0 here and cannot be told apart.
     */
    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    /**
     * Test it against 0, not against 1: any non-zero value allows others to add.
     */
    public int getAllow_modify() {
        return allow_modify;
    }

    public void setAllow_modify(int allow_modify) {
        this.allow_modify = allow_modify;
    }

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public String getNic_name() {
        return nic_name;
    }

    public void setNic_name(String nic_name) {
        this.nic_name = nic_name;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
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

    public String getBg_path() {
        return bg_path;
    }

    public void setBg_path(String bg_path) {
        this.bg_path = bg_path;
    }

    public long getBg_mtime() {
        return bg_mtime;
    }

    public void setBg_mtime(long bg_mtime) {
        this.bg_mtime = bg_mtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change this album.
     */
    public List<FileUserInfo> getUsr_list() {
        return usr_list;
    }

    /**
     * Keeps the caller's list as given, so later changes by the caller show here too.
     */
    public void setUsr_list(List<FileUserInfo> usr_list) {
        this.usr_list = usr_list;
    }
}
