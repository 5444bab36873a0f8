/*
 * Carries a list of StorageInfoBean disks together with formatting and mode ints, with no logic
 * beyond getters and setters.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description:硬盘列表
 */
public class DiskListResponseBean implements Serializable {

    /**
     * Starts as an empty list, so getDisks returns non-null until setDisks is called with null.
     */
    private ArrayList<StorageInfoBean> disks=new ArrayList<>();

    /**
     * Both ints lack initializers and are 0 until set, and 0 lies outside the 1 and 2 noted for
     * mode.
     */
    int formatting;//是否正在格式化
    int mode;//1=正常模式，2=只读模式

    public ArrayList<StorageInfoBean> getDisks() {
        return disks;
    }

    public void setDisks(ArrayList<StorageInfoBean> disks) {
        this.disks = disks;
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

}
