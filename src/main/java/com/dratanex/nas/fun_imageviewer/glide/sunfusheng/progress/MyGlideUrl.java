package com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A NAS image URL for Glide whose cache key leaves out the session's api_token, so an image
 * fetched once stays cached after the token is refreshed or the user signs in again.
 */
public class MyGlideUrl extends GlideUrl {

    private final String url;

    public MyGlideUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        return url.replaceAll("([?&])api_token=[^&]*&?", "$1").replaceAll("[?&]$", "");
    }
}
