// Stand-in for the image picker library (com.lzy.imagepicker): loads the phone's pictures.
package com.lzy.imagepicker;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.lzy.imagepicker.listener.OnImagesLoadedListener;

/** Loads the pictures under path (all when null) and reports their folders to the listener. */
public class ImageDataSource extends MediaFolderLoader {

    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener loadedListener) {
        super(activity, path, loadedListener, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, "All pictures");
    }
}
