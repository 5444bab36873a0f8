/*
 * Supplies one guide overlay piece: getView inflates guide_file_switchdisk_layout, and the getters
 * return fixed placement values, ANCHOR_BOTTOM and FIT_START, with an x offset of 8 and a y offset
 * of 10.
 */
package com.dratanex.nas.ui.activity.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.main.guide.base.Component;

public class FileFragmentSwitchDiskComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent each time it is called. The cast throws ClassCastException
        // unless the layout's root view is a LinearLayout.
        return (LinearLayout) inflater.inflate(R.layout.guide_file_switchdisk_layout,null);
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
        return 8;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
