package com.dratanex.nas.ui.activity.filemanager;

import com.dratanex.nas.ui.activity.customize.CustomDecoration;

/**
 * Sticky date headers over the picture grid: groups start on new rows under their headers, as
 * CustomDecoration lays them out.
 */
public abstract class GridDecoration extends CustomDecoration {

    public GridDecoration(int size, int spanCount) {
        super(size, spanCount);
    }
}
