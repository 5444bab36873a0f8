/*
 * Supplies Glide's list preloader with entries from a HybridFileEntity list that are videos,
 * images or GIFs, and builds one center-cropped drawable request per entry that loads the entry's
 * small-image URL. getPreloadItems filters by adapter position, and getPreloadRequestBuilder
 * repeats the same type check before building the request.
 */
package com.dratanex.nas.preloader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.GlideRequest;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.ImageUtils;

import java.util.Collections;
import java.util.List;

/**
 * 自定义预加载适配器
 */
public class RecyclerPreloadModelProvider  implements ListPreloader.PreloadModelProvider<HybridFileEntity> {
    private List<HybridFileEntity> list;
    private GlideRequest<Drawable> request;

    public RecyclerPreloadModelProvider(Context context, List<HybridFileEntity> list) {
        this.list = list;
        // Built once from the given context and reused, so every preload shares the center-crop
        // setting.
        request = GlideApp.with(context).asDrawable().centerCrop();
    }

    @Override
    public List<HybridFileEntity> getPreloadItems(int position) {
        // The list is held by reference, so later changes to it are seen here. A position outside
        // the list makes get throw.
        HybridFileEntity fileEntity = list.get(position);
        return fileEntity != null && (fileEntity.getFileType() == FileUtils.TYPE_VIDEO ||
                fileEntity.getFileType() == FileUtils.TYPE_IMAGE
                || fileEntity.getFileType() == FileUtils.TYPE_GIF) ? Collections.singletonList(fileEntity) : Collections.emptyList();
    }

    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(HybridFileEntity item) {
        // Returns null for any other type; getPreloadItems never hands such an item to this
        // method.
        return item.getFileType() != FileUtils.TYPE_VIDEO &&
                item.getFileType() != FileUtils.TYPE_IMAGE
                 && item.getFileType() != FileUtils.TYPE_GIF
                ? null
                : request
                .load(ImageUtils.getImageUrlSmallGlideUrl(item));
    }
}
