package com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress;

/** Download progress of an image URL: percentage 0-100, isComplete once all bytes arrived. */
public interface OnProgressListener {
    void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
