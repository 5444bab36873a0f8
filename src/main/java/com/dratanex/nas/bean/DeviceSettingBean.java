/*
 * Holds the display data for one settings row: a mode number, a title with a color and a leading
 * drawable, a description with a color and a trailing drawable, a tag, a switch state and an
 * underline flag. Every field is read and written through plain getters and setters, and nothing
 * is validated or derived. Colors are plain ints, and the drawables stay null until set.
 */
package com.dratanex.nas.bean;

import android.graphics.drawable.Drawable;

public class DeviceSettingBean {
    /**
     * Stored exactly as given, with no range check; this class gives its values no meaning.
     */
    private int mMode;

    private String mTitleString;
    private int mTitleColor;
    private Drawable mTitleStartDrawable;

    private String mDescription;
    private int mDescriptionColor;
    private Drawable mDescriptionEndDrawable;
    private String tag;
    private boolean mSwitchButtonChecked;
    private boolean mUnderLine;

    /**
     * Leaves every field at its Java default: null strings and drawables, 0 for colors and mode,
     * and false for both flags.
     */
    public DeviceSettingBean() {
    }
    /**
     * Sets only mode, title, tag and underline. Title color, description, description color, both
     * drawables and the switch state keep their defaults until their setters are called.
     */
    public DeviceSettingBean(String name, int mode, String tag, boolean mUnderLine) {
        this.mMode = mode;
        this.mTitleString = name;
        this.mUnderLine = mUnderLine;
        this.tag = tag;
    }
    public int getMode() {
        return mMode;
    }

    public void setMode(int mMode) {
        this.mMode = mMode;
    }

    public String getTitleString() {
        return mTitleString;
    }

    public void setTitleString(String mTitleString) {
        this.mTitleString = mTitleString;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int mTitleColor) {
        this.mTitleColor = mTitleColor;
    }

    public Drawable getTitleStartDrawable() {
        return mTitleStartDrawable;
    }

    public void setTitleStartDrawable(Drawable mTitleStartDrawable) {
        this.mTitleStartDrawable = mTitleStartDrawable;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public Drawable getDescriptionEndDrawable() {
        return mDescriptionEndDrawable;
    }

    public void setDescriptionEndDrawable(Drawable mDescriptionEndDrawable) {
        this.mDescriptionEndDrawable = mDescriptionEndDrawable;
    }

    public int getDescriptionColor() {
        return mDescriptionColor;
    }

    public void setDescriptionColor(int mDescriptionColor) {
        this.mDescriptionColor = mDescriptionColor;
    }

    public boolean isUnderLine() {
        return mUnderLine;
    }

    public void setUnderLine(boolean mUnderLine) {
        this.mUnderLine = mUnderLine;
    }

    public boolean isSwitchButtonChecked() {
        return mSwitchButtonChecked;
    }

    public void setSwitchButtonChecked(boolean mSwitchButtonChecked) {
        this.mSwitchButtonChecked = mSwitchButtonChecked;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
