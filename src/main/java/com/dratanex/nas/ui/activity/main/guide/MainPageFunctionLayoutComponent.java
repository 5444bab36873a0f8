/*
 * Supplies one guide overlay piece: getView inflates guide_mainpage_funtion_layout, and the
 * getters return ANCHOR_BOTTOM, FIT_START, a zero x offset and a y offset of 10.
 */
package com.dratanex.nas.ui.activity.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.main.guide.base.Component;

public class MainPageFunctionLayoutComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Every call returns a new, parentless view, and the cast throws unless the layout's root
        // is a LinearLayout.
        return (LinearLayout) inflater.inflate(R.layout.guide_mainpage_funtion_layout,null);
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
