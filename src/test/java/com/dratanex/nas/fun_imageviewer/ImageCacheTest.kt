/*
 * Checks that an image keeps its Glide disk-cache entry when only its api_token query parameter
 * changes. MyGlideUrl drops that parameter from its cache key, whether it is last or first in the
 * query, and ImageLoader.getGlideCacheFile finds the cached file by that key.
 */
package com.dratanex.nas.fun_imageviewer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.dratanex.nas.fun_imageviewer.glide.ImageLoader
import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.MyGlideUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageCacheTest {

    @Test
    fun anOriginalStaysCachedAcrossSessionTokens() {
        val base = "http://127.0.0.2:9000/v1/file/http_download?path=%2Fa.jpg&uuid=u1&mtime=1&ctime=2"
        assertEquals(base, MyGlideUrl("$base&api_token=old").cacheKey)
        assertEquals("http://h/d?uuid=u", MyGlideUrl("http://h/d?api_token=t&uuid=u").cacheKey)

        val context = ApplicationProvider.getApplicationContext<Application>()
        // Nothing is cached yet, so the lookup gives null.
        assertNull(ImageLoader.getGlideCacheFile(context, "$base&api_token=old"))
        val dir = File(context.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR).apply { mkdirs() }
        // The file is written where Glide's disk cache keeps entries: in the default cache
        // directory, named by the safe key of the token-free URL plus ".0". A request with a new
        // token therefore finds it.
        val cached = File(dir, SafeKeyGenerator().getSafeKey(GlideUrl(base)) + ".0").apply { writeText("jpeg") }
        assertEquals(cached, ImageLoader.getGlideCacheFile(context, "$base&api_token=new"))
    }
}
