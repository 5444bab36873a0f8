/*
 * Saves an image into the shared Pictures collection in two stages. First, Glide's downloadOnly
 * fetches the original as a file, or reuses the one already in its disk cache. Then a background
 * thread copies that file into a new MediaStore entry. The result is shown as a toast posted back
 * to the main thread.
 */
package com.dratanex.nas.fun_imageviewer.tool.image;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.glide.FileTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Saves a picture from the web into the phone's Pictures. */
public class DownloadPictureUtil {

    /** Fetches url through Glide's cache and copies it into MediaStore, telling the user the result. */
    public static void downloadPicture(final Context context, final String url) {
        // The application context does the MediaStore work and shows the toasts, so the callbacks
        // do not hold on to the calling screen, which may be closed before the file arrives.
        final Context appContext = context.getApplicationContext();
        Glide.with(context).downloadOnly().load(url).into(new FileTarget() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // The copy runs off the main thread, because Glide delivers target callbacks on
                // the main thread.
                new Thread(() -> {
                    boolean saved = save(appContext, resource);
                    // Toasts must be shown from the main thread, so the result is posted there.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext,
                            saved ? R.string.picture_saved : R.string.picture_save_failed, Toast.LENGTH_SHORT).show());
                }).start();
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                Toast.makeText(appContext, R.string.picture_save_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static boolean save(Context context, File source) {
        ContentValues values = new ContentValues();
        // The name comes from the current time in milliseconds. It is always .jpg with image/jpeg,
        // whatever format the source file has.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picture_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert gives null when no row can be created; nothing is written then.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            // After a failed copy the half-written entry is deleted, so no broken picture is left
            // in the gallery.
            context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }
}
