/*
 * Fastjson fills this bean from one NAS reply about drive transfer tasks. Each field is bound to
 * its snake_case reply key through @JSONField, so renaming a Java field leaves the JSON mapping as
 * it is.
 */
package com.dratanex.business_app.appmodel.res;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * The drive import or upload tasks of the NAS (/v1/baidu/task/downlist, uplist) with the counts of
 * the tasks done, running and failed.
 */
public class BaiDuFileInfoResBean implements Serializable {
    /**
     * Each element is a BaiDuFileInfoBean; the field stays null when the reply has no list key, so
     * check it before iterating.
     */
    @JSONField(name = "list")
    private List<BaiDuFileInfoBean> dataList;
    /**
     * The three counters are primitive ints, so a key missing from the reply reads as 0 rather
     * than null.
     */
    @JSONField(name = "total_suc")
    private int totalSuc;
    @JSONField(name = "total_run")
    private int totalRun;
    @JSONField(name = "total_fail")
    private int totalFail;

    public List<BaiDuFileInfoBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BaiDuFileInfoBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalSuc() {
        return totalSuc;
    }

    public void setTotalSuc(int totalSuc) {
        this.totalSuc = totalSuc;
    }

    public int getTotalRun() {
        return totalRun;
    }

    public void setTotalRun(int totalRun) {
        this.totalRun = totalRun;
    }

    public int getTotalFail() {
        return totalFail;
    }

    public void setTotalFail(int totalFail) {
        this.totalFail = totalFail;
    }
}
