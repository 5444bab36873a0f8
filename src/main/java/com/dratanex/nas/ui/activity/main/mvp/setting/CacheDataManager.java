/*
 * Measures and empties the app's cache locations: the internal cache directory, the directory at
 * AppConstant.CACHE_FILE_PATH when it exists, and the external cache directory when external
 * storage is mounted. getTotalCacheSize sums getFolderSize over those roots and turns the byte
 * count into a unit string with getFormatSize. clearAllCache walks the same roots with deleteDir.
 * Both entry points are static and keep no state between calls.
 */
package com.dratanex.nas.ui.activity.main.mvp.setting;

import android.content.Context;
import android.os.Environment;

import com.dratanex.nas.constants.AppConstant;

import java.io.File;
import java.math.BigDecimal;

/**
 * desc   : 清除缓存
 */
public final class CacheDataManager {

    /**
     * 获取缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        File file = new File(AppConstant.CACHE_FILE_PATH);
        if (file.exists()) {
            cacheSize += getFolderSize(file);
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        File file = new File(AppConstant.CACHE_FILE_PATH);
        if (file.exists()) {
            deleteDir(file);
        }
    }


    // 删除文件；目录只清空其中的文件，目录本身保留
    private static boolean deleteDir(File dir) {
        // Recurses into each child but deletes only non-directory entries, so every directory in
        // the tree stays in place. A directory call returns false even when all its files were
        // removed.
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                if (children != null) {
                    for (String aChildren : children) {
                        deleteDir(new File(dir, aChildren));
                    }
                }
            } else {
                return dir.delete();
            }
        }
        return false;
    }

    // 获取文件夹大小
    //Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache目录，一般存放临时缓存数据
    private static long getFolderSize(File file) {
        long size = 0;
        try {
            // A null file or a null listing throws inside the try and is caught, so that root
            // counts as 0 bytes; a failure in a nested call drops only that subfolder's share.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    //格式化单位
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1 of the next
        // unit. For example, 1536 bytes gives 1.5 KB, rounded half up to "1.50KB", and anything
        // below 1024 bytes returns "0KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
