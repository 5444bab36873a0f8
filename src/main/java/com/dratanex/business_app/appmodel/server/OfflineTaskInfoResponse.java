/*
 * Pairs the task list with a total count held in its own field; nothing here ties total to the
 * list's size.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;
import java.util.List;

/**
 * The offline download tasks (GET /v1/dl/get).
 */
public class OfflineTaskInfoResponse implements Serializable {
    private List<OfflineTaskInfoBean> list;
    private int total;

    public List<OfflineTaskInfoBean> getList() {
        return list;
    }

    public void setList(List<OfflineTaskInfoBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
