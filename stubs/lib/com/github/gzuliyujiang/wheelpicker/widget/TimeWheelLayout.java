// Stand-in for the wheel picker library's time wheel layout (com.github.gzuliyujiang.wheelpicker
// is not served): an hour, a minute and, unless the mode hides it, a second wheel side by side,
// each an android.widget.NumberPicker followed by its label.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.impl.SimpleTimeFormatter;

public class TimeWheelLayout extends LinearLayout {

    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final NumberPicker mSecond;
    private final TextView mHourLabel;
    private final TextView mMinuteLabel;
    private final TextView mSecondLabel;

    public TimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mHour = addWheel(context, 0, 23);
        mHourLabel = addLabel(context);
        mMinute = addWheel(context, 0, 59);
        mMinuteLabel = addLabel(context);
        mSecond = addWheel(context, 0, 59);
        mSecondLabel = addLabel(context);
        setTimeFormatter(new SimpleTimeFormatter());
    }

    private NumberPicker addWheel(Context context, int min, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView addLabel(Context context) {
        TextView label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    /** 0 shows hours and minutes; any other mode adds seconds. */
    public void setTimeMode(int mode) {
        int visibility = mode == 0 ? GONE : VISIBLE;
        mSecond.setVisibility(visibility);
        mSecondLabel.setVisibility(visibility);
    }

    public void setTimeLabel(String hour, String minute, String second) {
        mHourLabel.setText(hour);
        mMinuteLabel.setText(minute);
        mSecondLabel.setText(second);
    }

    public void setTimeFormatter(TimeFormatter formatter) {
        mHour.setFormatter(formatter::formatHour);
        mMinute.setFormatter(formatter::formatMinute);
        mSecond.setFormatter(formatter::formatSecond);
    }

    /** The hours run from start to end (an end past 23 means the whole rest of the day). */
    public void setRange(TimeEntity start, TimeEntity end, TimeEntity selected) {
        mHour.setMinValue(Math.max(0, start.getHour()));
        mHour.setMaxValue(Math.min(23, Math.max(start.getHour(), end.getHour())));
        mHour.setValue(selected.getHour());
        mMinute.setValue(selected.getMinute());
        mSecond.setValue(selected.getSecond());
    }

    public void setCyclicEnabled(boolean cyclic) {
        mHour.setWrapSelectorWheel(cyclic);
        mMinute.setWrapSelectorWheel(cyclic);
        mSecond.setWrapSelectorWheel(cyclic);
    }

    /** Size in pixels. */
    public void setTextSize(float size) {
        mHour.setTextSize(size);
        mMinute.setTextSize(size);
        mSecond.setTextSize(size);
    }

    public void setSelectedTextColor(int color) {
        mHour.setTextColor(color);
        mMinute.setTextColor(color);
        mSecond.setTextColor(color);
        mHourLabel.setTextColor(color);
        mMinuteLabel.setTextColor(color);
        mSecondLabel.setTextColor(color);
    }

    /** NumberPicker draws its own divider colour; this stand-in keeps that. */
    public void setIndicatorColor(int color) {
    }

    public void setIndicatorEnabled(boolean enabled) {
        if (!enabled) {
            setIndicatorSize(0);
        }
    }

    /** Height of the lines around the selected row, in pixels. */
    public void setIndicatorSize(float size) {
        mHour.setSelectionDividerHeight((int) size);
        mMinute.setSelectionDividerHeight((int) size);
        mSecond.setSelectionDividerHeight((int) size);
    }

    /** Space between the rows, in pixels: padding above and below each wheel. */
    public void setItemSpace(int space) {
        for (NumberPicker wheel : new NumberPicker[]{mHour, mMinute, mSecond}) {
            wheel.setPadding(0, space / 2, 0, space / 2);
        }
    }

    /** NumberPicker always shows three rows; this stand-in keeps that. */
    public void setVisibleItemCount(int count) {
    }

    public int getSelectedHour() {
        return mHour.getValue();
    }

    public int getSelectedMinute() {
        return mMinute.getValue();
    }

    /** 0 when the second wheel is hidden. */
    public int getSelectedSecond() {
        return mSecond.getVisibility() == VISIBLE ? mSecond.getValue() : 0;
    }
}
