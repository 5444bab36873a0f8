// Stand-in for the image picker library (com.lzy.imagepicker): the crop frame's shape, and the
// crop itself: the largest centred area of the frame's proportions, scaled to the output size.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Crops source to focusWidth:focusHeight around its centre and scales it to outX x outY; a
     * circle (unless saveRectangle) keeps only the inscribed oval, the rest transparent.
     */
    public static Bitmap crop(Bitmap source, int focusWidth, int focusHeight, int outX, int outY, Style style, boolean saveRectangle) {
        float ratio = focusWidth / (float) focusHeight;
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = Math.round(w / ratio);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * ratio);
        }
        int left = (w - cropW) / 2;
        int top = (h - cropH) / 2;
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (style == Style.CIRCLE && !saveRectangle) {
            Path path = new Path();
            path.addOval(new RectF(0, 0, outX, outY), Path.Direction.CW);
            canvas.clipPath(path);
        }
        canvas.drawBitmap(source, new Rect(left, top, left + cropW, top + cropH), new Rect(0, 0, outX, outY), paint);
        return out;
    }
}
