/*
 * Collects the detail values of one file, from picture dimensions to the uploader's identity, as
 * fields with plain accessors. Two fields carry fastjson @JSONField names, so the JSON keys
 * nic_name and phone_no map onto camel-case Java fields. No value is computed or validated here.
 */
package com.dratanex.business_app.appmodel;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * Details of a file (GET /v1/file/media): picture size, media duration, folder sizes, where it came
 * from and who uploaded it.
 */
public class MediaInfoBean implements Serializable {
    /**
     * All the numeric fields are primitives, so an absent key reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int width;
    private int height;
    /**
     * An int here, whereas FileInfoBean keeps duration as a long.
     */
    private int duration;
    private long fileSize;
    private int fileNum;
    private long etime;
    private String origin;
    private int dratanex_no;
    /**
     * Maps the JSON key nic_name to this field, whose Java name is spelled differently.
     */
    @JSONField(name = "nic_name")
    private String nickName;
    @JSONField(name = "phone_no")
    private String phoneNo;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileNum() {
        return fileNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public long getEtime() {
        return etime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
