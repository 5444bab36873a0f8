package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A banner of the home page (recommend/list recVos): picture and the page it opens.
 */
public class GuessYouLikeBean implements Serializable {
    private String image;
    private String linkUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
