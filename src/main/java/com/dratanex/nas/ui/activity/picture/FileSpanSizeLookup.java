package com.dratanex.nas.ui.activity.picture;

import androidx.recyclerview.widget.GridLayoutManager;

public class FileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    int spanCount = 0;
    PictureManagerAdapter fileManagerAdapter;

    /**
     * 自定义Span
     * @param spanCount span数
     * @param fileManagerAdapter 适配器
     */
    public FileSpanSizeLookup(int spanCount, PictureManagerAdapter fileManagerAdapter) {
        this.spanCount = spanCount;
        this.fileManagerAdapter = fileManagerAdapter;
    }

    @Override
    public int getSpanSize(int position) {

        // Items whose view type is TYPE_EMPTY_L_LAST_ITEM span four columns. Every other item takes a
        // single column.
        if (fileManagerAdapter.getItemViewType(position) == PictureManagerAdapter.TYPE_EMPTY_L_LAST_ITEM) {
            return 4;
        } else {
            return 1;
        }
    }
}
