/*
 * Supplies one guide overlay piece: getView inflates guide_mine_user_layout, and the getters
 * return ANCHOR_BOTTOM, FIT_START, an x offset of 70 and a y offset of 12.
 */
package com.dratanex.nas.ui.activity.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.main.guide.base.Component;

public class MineUserComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Each call inflates a new parentless view, and the cast fails unless the layout's root is
        // a LinearLayout.
        return (LinearLayout) inflater.inflate(R.layout.guide_mine_user_layout,null);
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
        return 70;
    }

    @Override
    public int getYOffset() {
        return 12;
    }
}
