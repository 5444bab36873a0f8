/*
 * One help centre sub-category: name is its label, and the pid and cid pair is what identifies it
 * in a request.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A help centre sub-category; pid and cid select its questions (POST /api/system/v1/pms/list).
 */
public class ChildCategoryBean implements Serializable {
    /**
     * Both ids are ints and read 0 when unset.
     */
    private int pid;
    private int cid;
    private String name;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
