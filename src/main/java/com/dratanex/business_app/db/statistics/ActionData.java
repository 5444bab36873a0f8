/*
 * Each field maps to a column of the same name in action_data, and Room reads and writes rows
 * through these getters and setters.
 */
package com.dratanex.business_app.db.statistics;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * A user action waiting to be reported (table action_data; POST /api/system/v1/track/report).
 */
@Entity(tableName = "action_data")
public class ActionData implements Serializable {
    /**
     * autoGenerate makes id an AUTOINCREMENT key: a row inserted with id 0 gets the next value
     * from SQLite, so 0 means the row is not yet stored.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String evtNo;
    /**
     * A primitive int, so its column is NOT NULL and an unset value is stored as 0; every String
     * field maps to a nullable TEXT column.
     */
    private int dratanexNo;
    /**
     * reportTime is kept as text, not as a number or a date type.
     */
    private String reportTime;
    private String clientVer;
    private String clientOs;
    private String sn;
    private String fwVer;
    private String nasVer;
    private String os;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEvtNo() {
        return evtNo;
    }

    public void setEvtNo(String evtNo) {
        this.evtNo = evtNo;
    }

    public int getDratanexNo() {
        return dratanexNo;
    }

    public void setDratanexNo(int dratanexNo) {
        this.dratanexNo = dratanexNo;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public String getClientOs() {
        return clientOs;
    }

    public void setClientOs(String clientOs) {
        this.clientOs = clientOs;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public String getNasVer() {
        return nasVer;
    }

    public void setNasVer(String nasVer) {
        this.nasVer = nasVer;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
