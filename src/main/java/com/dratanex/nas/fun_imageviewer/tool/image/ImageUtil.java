package com.dratanex.nas.fun_imageviewer.tool.image;

import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.MyGlideUrl;

public class ImageUtil {

    /** The viewer's Glide model of an image URL (cached without the session token). */
    public static MyGlideUrl getImageUrlGlideUrl(String url) {
        return new MyGlideUrl(url);
    }
}
