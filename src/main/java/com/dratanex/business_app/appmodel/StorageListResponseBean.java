/*
 * Wraps the disk list as StorageInfoBean entries together with a formatting flag, a mode, a format
 * progress value and a permission code; fastjson's @JSONField reads progress from the
 * format_percent key.
 */
package com.dratanex.business_app.appmodel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * st_format 格式化状态，0：未格式化，1：格式化中，2：已格式化
 * st_mode label, group, balance,raid1,raid10,
 */
public class StorageListResponseBean implements Serializable {
    /**
     * Starts empty so getStorages is non-null on a new object, unless setStorages replaces it with
     * null.
     */
    private ArrayList<StorageInfoBean> storages = new ArrayList<>();
    int formatting;//是否有已挂载的外置磁盘正在格式化
    int mode;
    @JSONField(name = "format_percent")
    int progress;
    /**
     * Starts at -1, outside the 0 to 2 codes, and keeps that value when the input omits the field.
     */
    int permission = -1;  //0:拒绝 1:读 2:写

    public ArrayList<StorageInfoBean> getStorages() {
        return storages;
    }

    public void setStorages(ArrayList<StorageInfoBean> storages) {
        this.storages = storages;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFormatting() {
        return formatting;
    }

    public void setFormatting(int formatting) {
        this.formatting = formatting;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}
