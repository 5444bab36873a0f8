/*
 * Holds the single image address returned after an avatar upload; imageUrl stays null until set.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The stored avatar's address (POST /api/user/v1/head/upload).
 */
public class UploadPortraitResultBean implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
