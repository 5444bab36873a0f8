/*
 * Supplies one guide overlay piece: getView inflates guide_album_creater_layout, and the other
 * getters return fixed placement values, ANCHOR_TOP, FIT_CENTER and offsets 0 and -8.
 */
package com.dratanex.nas.ui.activity.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.main.guide.base.Component;

public class AlbumFragmentCreateComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // With a null root, the layout's own layout_ attributes get no parent params, and the cast
        // throws unless the layout's root is a LinearLayout.
        return (LinearLayout) inflater.inflate(R.layout.guide_album_creater_layout, null);
    }

    @Override
    public int getAnchor() {
        return ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -8;
    }
}
