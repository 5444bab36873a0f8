package com.dratanex.business_app.appmodel.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entry of a drive folder (GET file?method=list): isdir 1 for a folder, category the kind of file
 * (BaiDuUtil.TYPE_*), server_mtime in seconds, thumbs the thumbnail addresses.
 */
public class BaiDuReturnFileInfo implements Serializable {
    @SerializedName("fs_id")
    private long fsId;
    @SerializedName("path")
    private String path;
    @SerializedName("server_filename")
    private String serverFileName;
    @SerializedName("isdir")
    private int isdir;
    @SerializedName("size")
    private long size;
    @SerializedName("category")
    private int category;
    @SerializedName("server_mtime")
    private long serverModifyTime;
    @SerializedName("thumbs")
    private ThumbsData thumbs;

    public long getFsId() {
        return fsId;
    }

    public String getPath() {
        return path;
    }

    public String getServerFileName() {
        return serverFileName;
    }

    /**
     * 1 for a folder, 0 for a file (BaiDuUtil.isDir tells which).
     */
    public int isDir() {
        return isdir;
    }

    public long getSize() {
        return size;
    }

    public int getCategory() {
        return category;
    }

    public long getServerModifyTime() {
        return serverModifyTime;
    }

    public ThumbsData getThumbs() {
        return thumbs;
    }
}
