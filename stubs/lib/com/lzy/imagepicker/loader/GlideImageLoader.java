// Stand-in for the image picker library (com.lzy.imagepicker): draws the phone's pictures with Glide.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(path == null ? null : new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
