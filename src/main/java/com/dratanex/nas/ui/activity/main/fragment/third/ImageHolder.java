/*
 * Holds a row whose whole view is an image. The constructor casts itemView, so it must be an
 * ImageView, as ImageAdapter creates.
 */
package com.dratanex.nas.ui.activity.main.fragment.third;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView;
    }
}
