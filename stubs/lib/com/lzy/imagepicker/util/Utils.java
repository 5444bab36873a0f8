// Stand-in for the image picker library (com.lzy.imagepicker): sizes for the picture grid.
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    /** The side of one cell of the four-column grid: the screen's width over 4, spacing taken off. */
    public static int getImageItemWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int cols = 4;
        int spacing = dp2px(activity, 1);
        return (metrics.widthPixels - spacing * (cols - 1)) / cols;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
