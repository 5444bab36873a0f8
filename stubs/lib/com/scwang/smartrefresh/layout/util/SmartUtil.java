// Stand-in for com.scwang.smartrefresh.layout.util.SmartUtil (SmartRefreshLayout v1 is not
// served): unit conversion for headers and footers.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public final class SmartUtil {

    private SmartUtil() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
