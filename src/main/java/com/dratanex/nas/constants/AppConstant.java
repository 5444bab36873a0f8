package com.dratanex.nas.constants;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on the phone's external storage.
 */
public final class AppConstant {

    private AppConstant() {
    }

    private static final String ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + "dratanex/nas";

    /** Files downloaded from the NAS */
    public static final String HAS_DOWNLOAD_PATH = ROOT_PATH + File.separator + "download";

    /** Temporary files: compressed pictures, files opened or shared from the NAS */
    public static final String CACHE_FILE_PATH = ROOT_PATH + File.separator + "cache";
}
