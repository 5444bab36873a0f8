/*
 * Wraps one HybridFileEntity and an Int position as an adapter item, and getLayoutId points it at
 * the grid item layout resource.
 */
package com.dratanex.nas.ui.activity.main.fragment.file.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class DisplayGridItem(
    var hybridFileEntity: HybridFileEntity,
    var position: Int,
) :
    BaseAdapterItem() {

    override fun getLayoutId(): Int {
        return R.layout.listitem_display_grid_item
    }
}
