/*
 * Formats a byte count as a short string. It divides by 1024 for each unit step, truncates to two
 * decimals, and falls back to the platform formatter if anything throws.
 */
package com.lzy.imagepicker.util;

import android.content.Context;

import java.math.BigDecimal;

public class Formatter {
    /**
     * Divisor for each unit step. The thresholds below compare against 1000, so 1,030,000 bytes is
     * 1005.86 KB and prints as 0.98MB.
     */
    static double UNIT = 1024f;
    /**
     * 描述：把文件大小格式化成B、KB、MB、GB、TB形式
     */
    public static String formatFileSize(Context context, long size) {
        try {
            double fileSize = size / UNIT;
            if (fileSize < 1f) {
                // Anything under 1024 bytes, including zero and negative sizes, is shown as the
                // raw count with a B suffix.
                return size + "B";
            } else if (fileSize >= 1f && fileSize < 1000f) {
                return new BigDecimal(Double.toString(fileSize)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "KB";
            } else {
                double megaSize = fileSize / UNIT;
                if (fileSize >= 1000f && megaSize < 1000f) {
                    return new BigDecimal(Double.toString(megaSize)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "MB";
                } else {
                    double gigaSize = megaSize / UNIT;
                    if (megaSize >= 1000f && gigaSize < 1000f) {
                        return new BigDecimal(Double.toString(gigaSize)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "GB";
                    } else {
                        // Values of 1000 GB or more are always shown in TB, since there is no
                        // larger unit.
                        return new BigDecimal(gigaSize / UNIT).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "TB";
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while formatting falls back to the platform's own formatter
            // with the same context and size.
            return android.text.format.Formatter.formatFileSize(context, size);
        }
    }

    /**
     * 描述：把文件大小格式化成适合的长度
     */
    public static String formatShortFileSize(Context context, long size) {
        return formatFileSize(context, size);
    }
}
