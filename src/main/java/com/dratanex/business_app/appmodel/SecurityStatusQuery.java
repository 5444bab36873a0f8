package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The encrypted space (POST /v1/user/security/statusquery): status 0 off, 1 on, 2 on two disks
 * (then list names them).
 */
public class SecurityStatusQuery implements Serializable {
    private int status;
    private ArrayList<EncrptionDiskBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<EncrptionDiskBean> getList() {
        return list;
    }

    public void setList(ArrayList<EncrptionDiskBean> list) {
        this.list = list;
    }
}
