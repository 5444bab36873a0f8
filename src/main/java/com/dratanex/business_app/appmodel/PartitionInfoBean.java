/*
 * Describes one partition with string ids and paths, byte counts, an integer type code and a
 * label, and can be moved between Android components by Parcel or Java serialization.
 * writeToParcel and the Parcel constructor share one field order. isExternal classifies by type
 * code, and doPartitionInThisDisk checks a uuid against this partition's own.
 */
package com.dratanex.business_app.appmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * uuid 分区uuid
 * mount 挂载点
 * fs 格式
 * size 大小,byte
 * used 使用量, byte
 * type 分区类型，2、5、6、7 为外置
 */
public class PartitionInfoBean implements Serializable, Parcelable {
    private String uuid;
    private String mount;
    private String fs;
    private long size;
    private long used;
    private int type;
    /**
     * Written and read last, after type; StorageInfoBean.getName shows it for an external disk
     * with exactly one partition.
     */
    private String label;

    public PartitionInfoBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; any mismatch misreads every
     * later field.
     */
    protected PartitionInfoBean(Parcel in) {
        this.uuid = in.readString();
        this.mount = in.readString();
        this.fs = in.readString();
        this.size = in.readLong();
        this.used = in.readLong();
        this.type = in.readInt();
        this.label = in.readString();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMount() {
        return mount;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public int getType() {
        return type;
    }

    /**
     * Uses the same type codes as StorageInfoBean.isExternal, so a change to the set belongs in
     * both; any other code, including the default 0, gives false.
     */
    public boolean isExternal(){
        return type == 2 || type == 5 || type == 6 || type == 7;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final Creator<PartitionInfoBean> CREATOR = new Creator<PartitionInfoBean>() {
        @Override
        public PartitionInfoBean createFromParcel(Parcel source) {
            return new PartitionInfoBean(source);
        }

        @Override
        public PartitionInfoBean[] newArray(int size) {
            return new PartitionInfoBean[size];
        }
    };

    /**
     * True only when this partition's uuid is non-empty and exactly equal, case included, to the
     * argument; a null or different-case argument gives false. Example: own uuid "AB" and argument
     * "ab" gives false, whereas StorageInfoBean's search would match.
     */
    public boolean doPartitionInThisDisk(String uuid) {
        if(!TextUtils.isEmpty(this.uuid) && TextUtils.equals(this.uuid,uuid)){
            return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.mount);
        dest.writeString(this.fs);
        dest.writeLong(this.size);
        dest.writeLong(this.used);
        dest.writeInt(this.type);
        dest.writeString(this.label);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
