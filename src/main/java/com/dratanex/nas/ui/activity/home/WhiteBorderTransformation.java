/*
 * Crops an image to a centred square and draws it as a circle over a white ring, as a Glide bitmap
 * transformation. transform cuts out the square, strokes the ring, then fills the same circle with
 * the image through a shader. updateDiskCacheKey keys the results by class name plus border width.
 */
package com.dratanex.nas.ui.activity.home;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class WhiteBorderTransformation extends BitmapTransformation {

    private final String ID = getClass().getName();
    private int borderWidth = 1;

    public WhiteBorderTransformation(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The shorter side sets the square: for a 200x100 image, size is 100, x is 50 and y is 0,
        // so the middle 100x100 is kept.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);


        float radius = size / 2f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.WHITE);
        // The stroke is centred on radius minus borderWidth, so half of it lies inside that
        // circle. The image drawn next covers that inner half, leaving about borderWidth/2 of
        // white outside it; with width 4 and size 100 the ring runs from 46 to 48.
        canvas.drawCircle(radius, radius, radius - borderWidth,
                paint);

        Paint avatarPaint = new Paint();
        // CLAMP repeats edge pixels, but the circle stays inside the square, so only real image
        // pixels are sampled.
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        avatarPaint.setShader(shader);
        avatarPaint.setAntiAlias(true);

        canvas.drawCircle(radius, radius, radius - borderWidth,
                avatarPaint);
        return result;
    }

    /**
     * The hash comes from the class name alone; the disk cache key also includes borderWidth.
     */
    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode());
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // A width of 3 appends "3" to the class name, so transformations with different widths get
        // separate disk cache entries.
        messageDigest.update((ID + borderWidth).getBytes(CHARSET));
    }
}
