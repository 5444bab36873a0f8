/*
 * Room entity for table device_bind_relation. It links a user number (dratanex_no) and a device SN
 * to an embedded bind result, whose fields are stored as extra columns of the same row.
 */
package com.dratanex.business_app.db;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;

import java.io.Serializable;

/**
 * @Description: 设备绑定信息
 */
@Entity(tableName = "device_bind_relation")
public class DeviceBindRelation implements Serializable {

    /**
     * 设备绑定ID
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * 用户ID
     */
    private int dratanex_no;
    /**
     * 设备SN
     */
    private String deviceSN;

    public int getId() {
        return id;
    }

    /**
     * An id of 0 marks an unsaved record. Saving turns 0 into NULL so SQLite picks the next id,
     * which means no stored row ever has id 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public ServerUserBindResultBean getBindResultBean() {
        return bindResultBean;
    }

    public void setBindResultBean(ServerUserBindResultBean bindResultBean) {
        this.bindResultBean = bindResultBean;
    }

    /**
     * Stored as columns role, status, api_token, refresh_token and key. It reads back as null only
     * when all five columns are NULL.
     */
    @Embedded
    private ServerUserBindResultBean bindResultBean;//绑定用户信息

    @Override
    public String toString() {
        return "DeviceBindRelation{" +
                "id=" + id +
                ", dratanex_no=" + dratanex_no +
                ", deviceSN='" + deviceSN + '\'' +
                ", bindResultBean=" + bindResultBean +
                '}';
    }
}
