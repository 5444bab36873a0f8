/*
 * Supplies one guide overlay piece: getView inflates guide_mainpage_device_layout, and the getters
 * return ANCHOR_BOTTOM, FIT_START, a zero x offset and a y offset of 10.
 */
package com.dratanex.nas.ui.activity.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.main.guide.base.Component;

public class MainPageDeviceLayoutComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Each call inflates a fresh view with no parent. The cast fails unless the layout's root
        // view is a LinearLayout.
        return (LinearLayout) inflater.inflate(R.layout.guide_mainpage_device_layout,null);
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
