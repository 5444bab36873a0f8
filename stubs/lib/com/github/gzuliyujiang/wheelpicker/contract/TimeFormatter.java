// Stand-in for the wheel picker library's time formatter (com.github.gzuliyujiang.wheelpicker is
// not served): the text a time wheel shows for each value.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface TimeFormatter {

    String formatHour(int hour);

    String formatMinute(int minute);

    String formatSecond(int second);
}
