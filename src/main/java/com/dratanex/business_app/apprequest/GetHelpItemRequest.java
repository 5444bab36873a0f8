package com.dratanex.business_app.apprequest;

/**
 * The questions of a help sub-category (POST /api/system/v1/pms/list).
 */
public class GetHelpItemRequest {
    private int pid;
    private int cid;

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
}
