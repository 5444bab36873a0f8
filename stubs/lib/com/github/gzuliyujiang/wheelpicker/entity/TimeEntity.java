// Stand-in for com.github.gzuliyujiang.wheelpicker.entity.TimeEntity (the wheel picker library is
// not served): a time of day for a time wheel's range.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class TimeEntity {

    private int hour;
    private int minute;
    private int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.hour = hour;
        entity.minute = minute;
        entity.second = second;
        return entity;
    }

    /** The current time plus hours; the hour is not wrapped, so it may pass 23. */
    public static TimeEntity hourOnFuture(int hours) {
        Calendar now = Calendar.getInstance();
        return target(now.get(Calendar.HOUR_OF_DAY) + hours, now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND));
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
