/*
 * Carries one share option (a title, a picture resource id, a url and a number) and can be passed
 * both as Serializable and as an Android Parcelable. A Parcel round trip goes through
 * writeToParcel, then the CREATOR, which calls the Parcel constructor to rebuild the four fields.
 */
package com.dratanex.nas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShareItemBean implements Serializable, Parcelable {
    String title;
    int resPicId;
    String url;
    int dratanexNo;
    /**
     * Leaves every field at its default: null strings and 0 ints.
     */
    public ShareItemBean() {
    }
    /**
     * url stays null and dratanexNo stays 0 until set.
     */
    public ShareItemBean(String title, int resPicId) {
        this.title = title;
        this.resPicId = resPicId;
    }

    /**
     * Fields must be read in the exact order writeToParcel writes them (title, resPicId, url,
     * dratanexNo). Changing one order without the other misreads every later field.
     */
    protected ShareItemBean(Parcel in) {
        title = in.readString();
        resPicId = in.readInt();
        url = in.readString();
        dratanexNo = in.readInt();
    }

    /**
     * Android finds this static field by name when unparceling the class, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<ShareItemBean> CREATOR = new Creator<ShareItemBean>() {
        @Override
        public ShareItemBean createFromParcel(Parcel in) {
            return new ShareItemBean(in);
        }

        @Override
        public ShareItemBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ShareItemBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResPicId() {
        return resPicId;
    }

    public void setResPicId(int resPicId) {
        this.resPicId = resPicId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDratanexNo() {
        return dratanexNo;
    }

    public void setDratanexNo(int dratanexNo) {
        this.dratanexNo = dratanexNo;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null title or url is written as null and reads back as null.
        dest.writeString(title);
        dest.writeInt(resPicId);
        dest.writeString(url);
        dest.writeInt(dratanexNo);
    }
}
