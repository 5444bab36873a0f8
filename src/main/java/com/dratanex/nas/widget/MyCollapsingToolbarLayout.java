/*
 * Extends the collapsing toolbar so a single listener hears when scrim visibility actually
 * changes, not on every call.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MyCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private boolean isScrimsShown;

    //声明接口
    public interface OnScrimsListener {
        void onScrimsStateChange(boolean mIsScrimsShown);
    }

    private OnScrimsListener mListener;


    public MyCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public MyCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The caller's animate flag is ignored, so every scrim change animates.
        super.setScrimsShown(shown, true);
        // Only transitions notify. isScrimsShown starts false, so a first call with false notifies
        // nobody, and repeated calls with the same value are dropped.
        if (isScrimsShown == shown) {
            return;
        }
        isScrimsShown = shown;
        if (mListener != null) mListener.onScrimsStateChange(shown);
    }

    public boolean isScrimsShown() {
        return isScrimsShown;
    }

    /**
     * 外部设置监听回调
     */
    public void setOnScrimsListener(OnScrimsListener listener) {
        // A later call replaces the previous listener, and null stops notifications.
        mListener = listener;
    }
}
