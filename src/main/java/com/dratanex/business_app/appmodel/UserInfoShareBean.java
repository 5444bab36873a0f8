/*
 * Holds a dratanex_no and nick_name pair that can be passed either through Java serialization or
 * through an Android Parcel.
 */
package com.dratanex.business_app.appmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Can be passed as Serializable or as Parcelable. The Parcelable form writes only dratanex_no and
 * nick_name.
 */
public class UserInfoShareBean implements Serializable, Parcelable {

    int dratanex_no;
    String nick_name;

    /**
     * Reads the int and then the string in the same order writeToParcel writes them; changing the
     * order on one side without the other misreads the parcel.
     */
    protected UserInfoShareBean(Parcel in) {
        dratanex_no = in.readInt();
        nick_name = in.readString();
    }

    /**
     * Android uses this to rebuild an instance from a parcel through the protected constructor,
     * and to create typed arrays of a given size.
     */
    public static final Creator<UserInfoShareBean> CREATOR = new Creator<UserInfoShareBean>() {
        @Override
        public UserInfoShareBean createFromParcel(Parcel in) {
            return new UserInfoShareBean(in);
        }

        @Override
        public UserInfoShareBean[] newArray(int size) {
            return new UserInfoShareBean[size];
        }
    };

    /**
     * Leaves dratanex_no at 0 and nick_name null.
     */
    public UserInfoShareBean(){

    }

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay matched to the read order in the Parcel constructor.
        dest.writeInt(dratanex_no);
        dest.writeString(nick_name);
    }
}
