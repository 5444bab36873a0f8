// Stand-in for the image picker library (com.lzy.imagepicker): loads the phone's videos.
package com.lzy.imagepicker;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.lzy.imagepicker.listener.OnImagesLoadedListener;

/** Loads the videos under path (all when null), with their length, and reports their folders. */
public class VideoDataSource extends MediaFolderLoader {

    public VideoDataSource(FragmentActivity activity, String path, OnImagesLoadedListener loadedListener) {
        super(activity, path, loadedListener, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, "All videos");
    }
}
