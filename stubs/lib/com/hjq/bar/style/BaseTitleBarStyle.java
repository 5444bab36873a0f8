// Stand-in for com.hjq.bar.style.BaseTitleBarStyle (the TitleBar library is not served): the look
// that a TitleBar takes when it is built; subclasses override the getters.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class BaseTitleBarStyle {

    private final Context mContext;

    public BaseTitleBarStyle(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    protected int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                mContext.getResources().getDisplayMetrics());
    }

    protected Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    /** Height of the bar in pixels. */
    public int getTitleBarHeight() {
        return dp2px(48);
    }

    public float getTitleSize() {
        return sp2px(16);
    }

    public int getTitleColor() {
        return Color.BLACK;
    }

    public float getLeftSize() {
        return sp2px(14);
    }

    public int getLeftColor() {
        return Color.DKGRAY;
    }

    public Drawable getLeftBackground() {
        return null;
    }

    public float getRightSize() {
        return sp2px(14);
    }

    public int getRightColor() {
        return Color.DKGRAY;
    }

    public Drawable getRightBackground() {
        return null;
    }

    public boolean isLineVisible() {
        return true;
    }

    public int getLineSize() {
        return 1;
    }

    public Drawable getLineDrawable() {
        return new ColorDrawable(0xFFECECEC);
    }

    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    /** Left icon every bar starts with; null for none. */
    public Drawable getBackIcon() {
        return null;
    }
}
