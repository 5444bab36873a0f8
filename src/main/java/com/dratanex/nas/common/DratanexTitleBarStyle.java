/*
 * Supplies fixed title bar styling by overriding BaseTitleBarStyle hooks from the title bar
 * library: an 18sp dark title, grey left and right text on a white selectable background, a black
 * back icon, a white bar background and a visible light grey divider line with a size of 1.
 */
package com.dratanex.nas.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.style.BaseTitleBarStyle;
import com.dratanex.nas.R;

public class DratanexTitleBarStyle extends BaseTitleBarStyle {
    public DratanexTitleBarStyle(Context context) {
        super(context);
    }

    @Override
    public float getTitleSize() {
        // Converted from sp to pixels, so the returned float is a pixel size rather than 18
        // itself.
        return sp2px(18);
    }

    @Override
    public int getTitleColor() {
        return 0xFF20242A;
    }

    @Override
    public Drawable getLeftBackground() {
        return getDrawable(R.drawable.bar_selector_selectable_white);
    }

    @Override
    public int getLeftColor() {
        return 0xFF666666;
    }

    @Override
    public Drawable getRightBackground() {
        return getDrawable(R.drawable.bar_selector_selectable_white);
    }

    @Override
    public int getRightColor() {
        return 0xFFA4A4A4;
    }

    @Override
    public boolean isLineVisible() {
        return true;
    }

    @Override
    public int getLineSize() {
        return 1;
    }

    @Override
    public Drawable getLineDrawable() {
        // A new drawable is built on each call, as is the background below, so no instance is
        // shared between calls.
        return new ColorDrawable(0xFFECECEC);
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Drawable getBackIcon() {
        return getDrawable(R.mipmap.bar_icon_back_black);
    }
}
