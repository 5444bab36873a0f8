/*
 * Carries one album between screens with its flags as booleans, and works out with getNewPath the
 * path an album will have after a rename. Fields are plain values set one by one: unset flags read
 * false, numbers 0, and text or the list null.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.List;

/**
 * An album as the album screens pass it on: what AlbumUtil reads from an AlbumItemBean.
 */
public class CreateAlbumBean implements Serializable {
    /**
     * name is what getNewPath appends, so set it to the new album name before calling that method.
     */
    private String name;
    /**
     * Getter isPersonal and setter setPersonal follow the JavaBeans boolean pattern, so tools that
     * go by accessors see a property named personal.
     */
    private boolean isPersonal;
    private boolean isAllowOthersUpload;
    /**
     * Exposed by two getters, getHasBeenCollection and isHasBeenCollection, which return the same
     * value.
     */
    private boolean hasBeenCollection;
    private boolean isShareBySelf;
    private String uuid;
    private String path;
    private String background_path;
    private long bg_mtime;
    private int pictures;
    private int videos;
    private int dratanexNo;
    private String nickName;
    private String phoneNo;
    private int shareStatus;
    private List<FileUserInfo> usrList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPersonal() {
        return isPersonal;
    }

    public void setPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
    }

    public boolean isAllowOthersUpload() {
        return isAllowOthersUpload;
    }

    public void setAllowOthersUpload(boolean isAllowOthersUpload) {
        this.isAllowOthersUpload = isAllowOthersUpload;
    }

    public boolean getHasBeenCollection() {
        return hasBeenCollection;
    }

    public void setHasBeenCollection(boolean hasBeenCollection) {
        this.hasBeenCollection = hasBeenCollection;
    }

    /**
     * The same flag for callers that read it as isHasBeenCollection.
     */
    public boolean isHasBeenCollection() {
        return hasBeenCollection;
    }

    public boolean isShareBySelf() {
        return isShareBySelf;
    }

    public void setShareBySelf(boolean isShareBySelf) {
        this.isShareBySelf = isShareBySelf;
    }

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

    /**
     * Where the album is once renamed to name: the NAS renames the album's folder in place, and its
     * answer to the update carries no path.
     */
    public String getNewPath() {
        // Keeps path up to and including its last slash and appends name: path "/photos/Trip" with
        // name "Holiday" gives "/photos/Holiday". A path with no slash gives -1 + 1 = 0, an empty
        // prefix, so the result is name alone. If path or name is null, path is returned as it is.
        return path == null || name == null ? path : path.substring(0, path.lastIndexOf('/') + 1) + name;
    }

    public String getBackground_path() {
        return background_path;
    }

    public void setBackground_path(String background_path) {
        this.background_path = background_path;
    }

    public long getBg_mtime() {
        return bg_mtime;
    }

    public void setBg_mtime(long bg_mtime) {
        this.bg_mtime = bg_mtime;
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

    public int getDratanexNo() {
        return dratanexNo;
    }

    public void setDratanexNo(int dratanexNo) {
        this.dratanexNo = dratanexNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<FileUserInfo> getUsrList() {
        return usrList;
    }

    /**
     * Stores the caller's list as given, so later changes to it show here.
     */
    public void setUsrList(List<FileUserInfo> usrList) {
        this.usrList = usrList;
    }
}
