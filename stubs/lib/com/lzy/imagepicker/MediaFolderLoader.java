// Stand-in for the image picker library (com.lzy.imagepicker): reads pictures or videos from
// MediaStore off the main thread and reports them grouped by folder, newest first, with a first
// folder that holds all of them.
package com.lzy.imagepicker;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.listener.OnImagesLoadedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MediaFolderLoader {

    private final Activity activity;
    private final String path;
    private final OnImagesLoadedListener listener;
    private final Uri contentUri;
    private final boolean video;
    private final String allFolderName;

    MediaFolderLoader(Activity activity, String path, OnImagesLoadedListener listener, Uri contentUri,
                      boolean video, String allFolderName) {
        this.activity = activity;
        this.path = path;
        this.listener = listener;
        this.contentUri = contentUri;
        this.video = video;
        this.allFolderName = allFolderName;
        // Each loader starts its own thread as soon as it is built and queries MediaStore there,
        // while the library's ImageDataSource loads through the activity's LoaderManager with a
        // CursorLoader.
        new Thread(this::load, "ImagePickerLoader").start();
    }

    private void load() {
        List<ImageFolder> folders = new ArrayList<>();
        try {
            folders = query();
        } catch (RuntimeException e) {
            // No MediaStore or no permission: report no folders.
        }
        final List<ImageFolder> result = folders;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // Only the listener gets the folders here, whereas the library's ImageDataSource
                // also stores them with ImagePicker.setImageFolders before calling the listener,
                // so with this stub getCurrentImageFolderItems stays empty until a caller sets the
                // folders.
                listener.onImagesLoaded(result);
            }
        });
    }

    private List<ImageFolder> query() {
        List<String> columns = new ArrayList<>();
        columns.add(MediaStore.MediaColumns.DISPLAY_NAME);
        columns.add(MediaStore.MediaColumns.DATA);
        columns.add(MediaStore.MediaColumns.SIZE);
        columns.add(MediaStore.MediaColumns.WIDTH);
        columns.add(MediaStore.MediaColumns.HEIGHT);
        columns.add(MediaStore.MediaColumns.MIME_TYPE);
        columns.add(MediaStore.MediaColumns.DATE_ADDED);
        if (video) {
            columns.add(MediaStore.Video.VideoColumns.DURATION);
        }
        String selection = path == null ? null : MediaStore.MediaColumns.DATA + " LIKE ?";
        String[] args = path == null ? null : new String[]{path + "%"};
        Map<String, ImageFolder> byFolder = new LinkedHashMap<>();
        ArrayList<ImageItem> all = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(contentUri, columns.toArray(new String[0]),
                selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.mimeType = cursor.getString(5);
                item.addTime = cursor.getLong(6);
                if (video) {
                    item.duration = cursor.getLong(7);
                }
                if (item.path == null || item.size <= 0 || !new File(item.path).exists()) {
                    continue;
                }
                all.add(item);
                File parent = new File(item.path).getParentFile();
                String key = parent == null ? "/" : parent.getAbsolutePath();
                ImageFolder folder = byFolder.get(key);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.name = parent == null ? "/" : parent.getName();
                    folder.path = key;
                    folder.cover = item;
                    byFolder.put(key, folder);
                }
                folder.images.add(item);
            }
        }
        List<ImageFolder> folders = new ArrayList<>();
        if (!all.isEmpty()) {
            ImageFolder allFolder = new ImageFolder();
            allFolder.name = allFolderName;
            allFolder.path = "/";
            allFolder.cover = all.get(0);
            allFolder.images = all;
            folders.add(allFolder);
            folders.addAll(byFolder.values());
        }
        return folders;
    }
}
