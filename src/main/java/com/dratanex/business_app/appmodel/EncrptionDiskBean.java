/*
 * Carries three disk strings and can travel both by Java serialization and as an Android Parcel.
 * writeToParcel writes devname, sn and diskpos, and the Parcel constructor reads them back in that
 * same order. CREATOR is the entry point Android uses to rebuild instances and arrays.
 */
package com.dratanex.business_app.appmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EncrptionDiskBean implements Serializable, Parcelable {


    /**
     * devname : sda2
     * sn : exp6
     * diskpos : 1
     */

    String devname;
    String sn;
    String diskpos;

    public EncrptionDiskBean() {
    }

    /**
     * Reads must follow the write order in writeToParcel. Parcel strings carry no field tags, so
     * swapping two reads would put one field's value into another.
     */
    protected EncrptionDiskBean(Parcel in) {
        devname = in.readString();
        sn = in.readString();
        diskpos = in.readString();
    }


    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDiskpos() {
        return diskpos;
    }

    public void setDiskpos(String diskpos) {
        this.diskpos = diskpos;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devname);
        dest.writeString(sn);
        dest.writeString(diskpos);
    }

    public static final Creator<EncrptionDiskBean> CREATOR = new Creator<EncrptionDiskBean>() {
        @Override
        public EncrptionDiskBean createFromParcel(Parcel in) {
            return new EncrptionDiskBean(in);
        }

        @Override
        public EncrptionDiskBean[] newArray(int size) {
            return new EncrptionDiskBean[size];
        }
    };

}
