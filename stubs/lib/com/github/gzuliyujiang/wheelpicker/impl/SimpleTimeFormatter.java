// Stand-in for com.github.gzuliyujiang.wheelpicker.impl.SimpleTimeFormatter (the wheel picker
// library is not served): two digits for every value, e.g. 07.
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;

import java.util.Locale;

public class SimpleTimeFormatter implements TimeFormatter {

    @Override
    public String formatHour(int hour) {
        return String.format(Locale.ROOT, "%02d", hour);
    }

    @Override
    public String formatMinute(int minute) {
        return String.format(Locale.ROOT, "%02d", minute);
    }

    @Override
    public String formatSecond(int second) {
        return String.format(Locale.ROOT, "%02d", second);
    }
}
