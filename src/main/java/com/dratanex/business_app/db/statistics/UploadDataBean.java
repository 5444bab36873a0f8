/*
 * Serializable holder that pairs a list of ActionData records with a batch number. The list starts
 * empty rather than null, but setTrackReportList stores whatever list it is given, including null.
 */
package com.dratanex.business_app.db.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadDataBean implements Serializable {

    List<ActionData> trackReportList=new ArrayList<>();
    String batchNo;

    public List<ActionData> getTrackReportList() {
        return trackReportList;
    }

    public void setTrackReportList(List<ActionData> trackReportList) {
        this.trackReportList = trackReportList;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }


}
