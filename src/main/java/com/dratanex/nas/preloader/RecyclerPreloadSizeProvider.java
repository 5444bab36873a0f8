/*
 * Tells Glide's list preloader what pixel size to preload each entry at. It picks either the
 * list-row icon dimensions or the grid icon dimensions based on a mutable flag, and ignores the
 * item and positions, so every item gets the same size in a given mode.
 */
package com.dratanex.nas.preloader;

import com.bumptech.glide.ListPreloader;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

/**
 * 自定义预加载适配器
 */
public class RecyclerPreloadSizeProvider  implements  ListPreloader.PreloadSizeProvider<HybridFileEntity> {
    /**
     * Read on every getPreloadSize call, so switching it through the setter changes sizes for
     * later preloads without a new provider.
     */
    boolean useLinearLayout;

    public RecyclerPreloadSizeProvider(boolean useLinearLayout) {
        this.useLinearLayout = useLinearLayout;
    }

    @Override
    public int[] getPreloadSize(HybridFileEntity item, int adapterPosition, int perItemPosition) {
        if (useLinearLayout) {
            // Width first, then height, each read from a dimension resource as whole pixels.
            return new int[]{ContextUtils.getResources().getDimensionPixelSize(R.dimen.file_icon_width), ContextUtils.getResources().getDimensionPixelSize(R.dimen.file_icon_height)};
        } else {
            return new int[]{ContextUtils.getResources().getDimensionPixelSize(R.dimen.file_icon_grid_width), ContextUtils.getResources().getDimensionPixelSize(R.dimen.file_icon_grid_height)};
        }
    }

    public boolean isUseLinearLayout() {
        return useLinearLayout;
    }

    public void setUseLinearLayout(boolean useLinearLayout) {
        this.useLinearLayout = useLinearLayout;
    }
}
