package com.dratanex.nas.ui.activity.main.guide.base;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown beside the highlighted target of a coach mark. The anchor says on which side of the
 * target it sits, the fit position how it lines up along that side, and the offsets (in dp) move it
 * from there.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_CENTER = 32;
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
