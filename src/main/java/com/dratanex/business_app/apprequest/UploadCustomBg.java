/*
 * Names an album by uuid and path, and carries its new cover picture as one Base64 string.
 */
package com.dratanex.business_app.apprequest;

/**
 * Sets an album's cover (/v1/myself/update_background_img): the picture as Base64.
 */
public class UploadCustomBg {
    private String uuid;
    private String path;
    /**
     * The whole picture travels in this one string, and Base64 turns every 3 bytes into 4
     * characters, so a 300 KB picture becomes about 400 KB of text.
     */
    private String background_img;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }
}
