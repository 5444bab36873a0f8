package com.dratanex.nas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the NAS or the phone (path and disk uuid), handed back to the screen that
 * asked for it. mode tells what to do with the files there; type tells which picker gave it.
 */
public class PathResultEntity implements Parcelable {

    private String path;
    private String uuid;
    private int mode;
    private int type;

    public PathResultEntity(String path, String uuid) {
        this.path = path;
        this.uuid = uuid;
    }

    protected PathResultEntity(Parcel in) {
        path = in.readString();
        uuid = in.readString();
        mode = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(uuid);
        dest.writeInt(mode);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PathResultEntity> CREATOR = new Creator<PathResultEntity>() {
        @Override
        public PathResultEntity createFromParcel(Parcel in) {
            return new PathResultEntity(in);
        }

        @Override
        public PathResultEntity[] newArray(int size) {
            return new PathResultEntity[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
