/*
 * Toast style for the hjq toast library: white 16sp text on black with 12dp corners and 24dp start
 * and top padding, centred on screen. dp2px and sp2px come from BaseToastStyle.
 */
package com.dratanex.nas.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.hjq.toast.style.BaseToastStyle;

public class ToastDrataNexStyle extends BaseToastStyle {
    public ToastDrataNexStyle(Context context) {
        super(context);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(12);
    }

    @Override
    public float getTextSize() {
        return sp2px(16);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(24);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(24);
    }

    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public int getGravity() {
        // Combining both centre flags places the toast in the middle of the screen in both
        // directions.
        return Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }
}
