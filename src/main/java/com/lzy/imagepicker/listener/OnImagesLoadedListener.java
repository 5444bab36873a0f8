/*
 * Callback interface that delivers the list of image folders once loading finishes.
 */
package com.lzy.imagepicker.listener;

import com.lzy.imagepicker.bean.ImageFolder;

import java.util.List;

/**
 * <p>描述：数据加载完成，回调监听</p>
 */
public interface OnImagesLoadedListener {
    void onImagesLoaded(List<ImageFolder> imageFolders);
}
