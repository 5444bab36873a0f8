/*
 * Names the avatar to fetch by the user's int uid and the file name; uid is 0 until set.
 */
package com.dratanex.business_app.apprequest;

/**
 * Fetches the avatar image (POST /api/user/v1/downloadFile/).
 */
public class DownloadUserPortraitRequest {
    private int uid;
    private String fileName;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
