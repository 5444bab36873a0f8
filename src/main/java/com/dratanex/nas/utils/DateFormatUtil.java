/*
 * Converts epoch-millisecond timestamps to date and time strings in several patterns, using either
 * the JVM default zone or a fixed GMT+8 zone, parses two patterns back to time values, and renders
 * second counts as clock-style durations. Every formatter is a static instance shared by all
 * callers. Most methods set the zone on a formatter just before using it, because some instances
 * serve both zones; FORMATE_DATE, for example, is used by formatDateLocal, formatDateCN and
 * compareDate.
 */
package com.dratanex.nas.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtil {
    private static final DateFormat FORMATE_DATE = new SimpleDateFormat("yyyy-MM-dd");
    private static final DateFormat FORMATE_DATE_CHINESE = new SimpleDateFormat("yyyy年MM月dd日");
    private static final DateFormat FORMATE_TIME = new SimpleDateFormat("HH:mm");
    private static final DateFormat FORMATE_LOCAL_TIME = new SimpleDateFormat("HH:mm");
    private static final DateFormat FORMATE_LOCAL_TIME_2 = new SimpleDateFormat("HH:mm:ss");
    private static final DateFormat FORMAT_REQUEST_DATE = new SimpleDateFormat("yyyyMMdd");
    private static final DateFormat FORMAT_DATE_WITH_MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final DateFormat FORMAT_DATE_WITH_MINUTE_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final DateFormat FORMAT_DATE_WITH_MINUTE_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final DateFormat FORMAT_DATE_WITH_MINUTE_SECOND_BATCHNO = new SimpleDateFormat("yyyyMMddHHmmss");
    static {
        FORMATE_TIME.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        FORMATE_LOCAL_TIME.setTimeZone(TimeZone.getDefault());
    }

    public static String formatRequestDateLocal(long date){
        // The zone is set on every call because formatRequestDateCN switches this same formatter
        // to GMT+8.
        FORMAT_REQUEST_DATE.setTimeZone(TimeZone.getDefault());
        return FORMAT_REQUEST_DATE.format(date);

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default zone, e.g. "2020-01-02 03:04:05".
     */
    public static long getTimestamp(String time){
        FORMAT_DATE_WITH_MINUTE_SECOND.setTimeZone(TimeZone.getDefault());
        try {
            return  FORMAT_DATE_WITH_MINUTE_SECOND.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;

    }

    public static String formatRequestDateCN(long date){
        FORMAT_REQUEST_DATE.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return FORMAT_REQUEST_DATE.format(date);
    }

    public static String formatDateLocal(long date){
        FORMATE_DATE.setTimeZone(TimeZone.getDefault());
        return FORMATE_DATE.format(date);

    }

    public static String formatDateLocalMin(long date){
        FORMAT_DATE_WITH_MINUTE.setTimeZone(TimeZone.getDefault());
        return FORMAT_DATE_WITH_MINUTE.format(date);

    }

    public static String formatDateLocalChinese(long date){
        FORMATE_DATE_CHINESE.setTimeZone(TimeZone.getDefault());
        return FORMATE_DATE_CHINESE.format(date);

    }

    /**
     * Setting the zone here also leaves FORMATE_DATE in GMT+8 until another method sets it again.
     */
    public static String formatDateCN(long date){
        FORMATE_DATE.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        return FORMATE_DATE.format(date);
    }

    public static String formatLocalTime(long time){
        FORMATE_LOCAL_TIME.setTimeZone(TimeZone.getDefault());

        return FORMATE_LOCAL_TIME.format(time);
    }

    public static String formatLocalTimeToFull(long time){
        FORMAT_DATE_WITH_MINUTE_SECOND.setTimeZone(TimeZone.getDefault());
        return FORMAT_DATE_WITH_MINUTE_SECOND.format(time);
    }

    public static String formatLocalTimeToBatchNo(long time){
        FORMAT_DATE_WITH_MINUTE_SECOND_BATCHNO.setTimeZone(TimeZone.getDefault());
        return FORMAT_DATE_WITH_MINUTE_SECOND_BATCHNO.format(time);
    }

    public static String formatLocalTimeFullToMinute(long time){
        FORMAT_DATE_WITH_MINUTE_2.setTimeZone(TimeZone.getDefault());
        return FORMAT_DATE_WITH_MINUTE_2.format(time);
    }

    public static String formatLocalTime2(long time){
        FORMATE_LOCAL_TIME_2.setTimeZone(TimeZone.getDefault());

        return FORMATE_LOCAL_TIME_2.format(time);
    }

    public static String formatCNTime(long time){
        return FORMATE_TIME.format(time);
    }

    /**
     * True only when dateLocal, written as "yyyy-MM-dd" in GMT+8, equals dateCN exactly, so the
     * string must carry zero-padded month and day.
     */
    public static boolean compareDate(String dateCN,long dateLocal){
        FORMATE_DATE.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return FORMATE_DATE.format(dateLocal).equals(dateCN);
    }

    /**
     * Compares against "HH:mm" in the fixed GMT+8 zone, so seconds are ignored.
     */
    public static boolean compareTime(String timeCN,long dateLocal){

        return FORMATE_TIME.format(dateLocal).equals(timeCN);
    }

    /**
     * Goes back exactly day times 86,400,000 ms, with no calendar arithmetic, and formats the
     * result as yyyyMMdd in GMT+8. For example, day=1 gives the previous GMT+8 date, and a
     * negative day moves forward.
     */
    public static String getDifDay(int day, long date){
        Calendar calendar = Calendar.getInstance();
        // Multiplying oneDayMillis, a long, by day keeps the product in long arithmetic.
        long oneDayMillis = 60*60*24 *1000;
        calendar.setTimeInMillis(date-day*oneDayMillis);

        return DateFormatUtil.formatRequestDateCN(calendar.getTimeInMillis());
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" in this formatter's zone, which only formatDateLocalMin changes,
     * and sets it to the default; ParseException goes to the caller.
     */
    public static Date parseDate(String src) throws ParseException {
        return  FORMAT_DATE_WITH_MINUTE.parse(src);
    }

    /**
     * 秒转换为 mm:ss，满一小时时为 HH:mm:ss
     *
     * @param timeInSeconds 秒数
     * @return 格式化后的时长
     */
    public static String getTimeString(int timeInSeconds) {
        int hours;
        int minutes;
        int seconds;
        String secondText;
        String minuteText;
        String hourText;
        // For example, 3725 gives seconds=5 and minutes=62, which then splits into hours=1 and
        // minutes=2, producing "01:02:05".
        seconds = timeInSeconds % 60;
        minutes = timeInSeconds / 60;

        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        } else {
            hours = 0;
        }
        if (seconds < 10) {
            secondText = "0" + seconds;
        } else {
            secondText = "" + seconds;
        }
        if (minutes < 10) {
            minuteText = "0" + minutes;
        } else {
            minuteText = "" + minutes;
        }
        // Only numbers below 10 are padded, so 100 or more hours print in full.
        if (hours < 10) {
            hourText = "0" + hours;
        } else {
            hourText = "" + hours;
        }
        String timeText;
        // Hours appear only when at least one full hour is present, so 125 seconds gives "02:05".
        if (hours != 0)
            timeText = hourText + ":" + minuteText + ":" + secondText;
        else
            timeText = minuteText + ":" + secondText;
        return timeText;
    }
}
