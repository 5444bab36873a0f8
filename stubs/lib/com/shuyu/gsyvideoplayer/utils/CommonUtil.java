// Stand-in for com.shuyu.gsyvideoplayer.utils.CommonUtil (the GSYVideoPlayer library's screen
// helpers, not served): the screen width and dp-to-px conversion that the app's screens call.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

public class CommonUtil {

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to pixels, rounded: 10 dp at density 2.0 gives 20 px. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
