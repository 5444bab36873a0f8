// Stand-in for me.jessyan.autosize.AutoSizeCompat (the AutoSize library is not served): scales
// the density so that the screen is as wide, in dp, as the design width given in the manifest's
// application meta-data "design_width_in_dp". Without that meta-data densities stay as they are.
package me.jessyan.autosize;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private static Integer sDesignWidthDp;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = designWidthDp();
        if (designWidth <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (float) metrics.widthPixels / designWidth;
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    private static int designWidthDp() {
        if (sDesignWidthDp == null) {
            int width = 0;
            Application app = ActivityThread.currentApplication();
            if (app != null) {
                try {
                    ApplicationInfo info = app.getPackageManager()
                            .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                    if (info.metaData != null) {
                        width = info.metaData.getInt("design_width_in_dp", 0);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    // no meta-data: leave densities alone
                }
            }
            sDesignWidthDp = width;
        }
        return sDesignWidthDp;
    }
}
