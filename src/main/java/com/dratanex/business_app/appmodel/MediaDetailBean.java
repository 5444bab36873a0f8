package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A media file handed to a player: its name and address.
 */
public class MediaDetailBean implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
