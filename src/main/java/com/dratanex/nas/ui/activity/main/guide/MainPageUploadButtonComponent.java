/*
 * Supplies one guide overlay piece: getView inflates guide_mainpage_upload_layout, and the getters
 * return ANCHOR_TOP and FIT_END with negative offsets of -18 and -6.
 */
package com.dratanex.nas.ui.activity.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.main.guide.base.Component;

public class MainPageUploadButtonComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent on each call. The LinearLayout cast throws ClassCastException if
        // the layout's root view is of another type.
        return (LinearLayout) inflater.inflate(R.layout.guide_mainpage_upload_layout,null);
    }

    @Override
    public int getAnchor() {
        return ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return FIT_END;
    }

    @Override
    public int getXOffset() {
        return -18;
    }

    @Override
    public int getYOffset() {
        return -6;
    }
}
