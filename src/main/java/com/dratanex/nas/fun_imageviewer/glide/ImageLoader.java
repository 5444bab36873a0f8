package com.dratanex.nas.fun_imageviewer.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.MyGlideUrl;

import java.io.File;

/** Looks up what Glide has cached on disk. */
public class ImageLoader {

    /**
     * The file Glide's disk cache holds for the original at url (as loaded through MyGlideUrl by
     * downloadOnly), or null when it has not been fetched. Glide names a source entry after the
     * SHA-256 of its URL's cache key, with ".0" for the first value.
     */
    public static File getGlideCacheFile(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String key = new SafeKeyGenerator().getSafeKey(new MyGlideUrl(url));
        File file = new File(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR), key + ".0");
        return file.exists() ? file : null;
    }
}
