package com.dratanex.nas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The box around the home page's function pager. HomeViewPager sets its height while swiping
 * between pages of different heights; when a swipe settles the box counts as open at whatever
 * height the pager gives it.
 */
public class ExpandLayout extends FrameLayout {

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** shows the box as open without animating it: its height is left to the pager */
    public void fakeExpand() {
        setVisibility(VISIBLE);
    }
}
