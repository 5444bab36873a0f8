/*
 * Like DisplayGridItem, but it holds only a read-only HybridFileEntity with no position, and it
 * reports the list_item_file_ui3 layout.
 */
package com.dratanex.nas.ui.activity.main.fragment.file.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class DisplayListItem(
    val hybridFileEntity: HybridFileEntity,
) : BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.list_item_file_ui3
    }
}
