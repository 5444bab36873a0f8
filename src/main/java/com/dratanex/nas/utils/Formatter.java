/*
 * Turns a byte count into a short size string with two decimals, stepping from B to KB, MB, GB and
 * TB by dividing by 1024 at each step. Decimals are cut, not rounded. If any step throws, it falls
 * back to Android's own formatter, which is the only use of the Context.
 */
package com.dratanex.nas.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 格式化文件大小
 */
public class Formatter {
    static double UNIT = 1024;

    /**
     * 转化文件大小GB/MB等
     */
    public static String formatFileSize(Context context, long size) {
        try {
            double CONVERTED_DOUBLE = size;
            double kbyte = CONVERTED_DOUBLE / UNIT;
            // Under 1024 bytes the raw count is returned, so 500 gives "500B"; a negative size
            // also lands here.
            if (kbyte < 1) {
                return size + "B";
            } else if (kbyte >= 1 && kbyte < 1000) {

                // Going through the double's decimal string gives BigDecimal the short decimal
                // form. For 1536 bytes, kbyte is 1.5, and setScale with ROUND_DOWN gives "1.50KB".
                String rsStr = Double.toString(kbyte);
                BigDecimal bd = new BigDecimal(rsStr);
                bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
                return bd.toPlainString() + "KB";

            } else {
                double mByte = kbyte / UNIT;
                if (kbyte >= 1000 && mByte < 1000) {
                    String rsStr = Double.toString(mByte);
                    BigDecimal bd = new BigDecimal(rsStr);
                    bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
                    return bd.toPlainString() + "MB";

                } else {
                    double gByte = mByte / UNIT;
                    if (mByte >= 1000 && gByte < 1000) {
                        String rsStr = Double.toString(gByte);
                        BigDecimal bd = new BigDecimal(rsStr);
                        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
                        return bd.toPlainString() + "GB";
                    } else {

                        double mTByte = gByte / UNIT;
                        BigDecimal bd = new BigDecimal(mTByte);
                        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
                        return bd.toPlainString() + "TB";
                    }

                }
            }
        } catch (Exception e) {
            return android.text.format.Formatter.formatFileSize(context, size);
        }
    }

    /**
     * Gives exactly the same text as formatFileSize.
     */
    public static String formatShortFileSize(Context context, long size) {
        return formatFileSize(context, size);
    }
}
