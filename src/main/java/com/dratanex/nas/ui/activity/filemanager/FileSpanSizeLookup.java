/*
 * Tells a GridLayoutManager how many columns each adapter position takes, deciding by the view
 * type the adapter reports for that position.
 */
package com.dratanex.nas.ui.activity.filemanager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dratanex.nas.adapter.FileManagerAdapter;
import com.dratanex.nas.common.MyRecyclerViewAdapter;

public class FileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    MyRecyclerViewAdapter fileManagerAdapter;
    int spanCount = 0;

    public FileSpanSizeLookup(int spanCount, MyRecyclerViewAdapter fileManagerAdapter) {
        this.spanCount = spanCount;
        this.fileManagerAdapter = fileManagerAdapter;
    }


    @Override
    public int getSpanSize(int position) {
        // Example with a four-column grid: ordinary items at positions 0 to 2 take one column
        // each; a last-item-type entry at position 3 returns 4, cannot fit beside them and starts
        // a full row of its own.
        int viewType = fileManagerAdapter.getItemViewType(position);
        // this view type takes a full row of four columns
        if (viewType == FileManagerAdapter.TYPE_EMPTY_L_LAST_ITEM) {
            return 4;
        } else {
            return 1;
        }
    }
}
