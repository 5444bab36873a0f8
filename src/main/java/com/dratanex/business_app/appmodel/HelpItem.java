/*
 * Stores one help entry's numeric identifiers, question text and link as plain fields with
 * accessors and no behaviour.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A help centre question and its answer (POST /api/system/v1/pms/list pmsVos).
 */
public class HelpItem implements Serializable {
    private int id;
    /**
     * pid and cid are bare ints with no reference to other objects. A missing key leaves 0, which
     * callers cannot tell apart from a real zero.
     */
    private int pid;
    private int cid;
    private String quTitle;
    private String quContent;
    /**
     * Kept as the raw string received; nothing here parses or checks it.
     */
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getQuTitle() {
        return quTitle;
    }

    public void setQuTitle(String quTitle) {
        this.quTitle = quTitle;
    }

    public String getQuContent() {
        return quContent;
    }

    public void setQuContent(String quContent) {
        this.quContent = quContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
