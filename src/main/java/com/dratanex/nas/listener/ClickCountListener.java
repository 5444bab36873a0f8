package com.dratanex.nas.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Calls onClickCount once a view has been clicked count times, each click within timeout ms of
 * the first one of the series; a slower click starts a new series.
 */
public abstract class ClickCountListener implements View.OnClickListener {

    private final int mCount;
    private final long mTimeout;

    private int mClicks;
    private long mFirstClickTime;

    public ClickCountListener(int count, long timeout) {
        mCount = count;
        mTimeout = timeout;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mClicks == 0 || now - mFirstClickTime > mTimeout) {
            mClicks = 0;
            mFirstClickTime = now;
        }
        mClicks++;
        if (mClicks >= mCount) {
            mClicks = 0;
            onClickCount(v);
        }
    }

    public abstract void onClickCount(View v);
}
