/*
 * Wraps one HybridFileEntity as a list row that is drawn with the removal item layout.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class RemovalItem(val data: HybridFileEntity) : BaseAdapterItem() {
    override fun getLayoutId() = R.layout.listitem_removal_item

}
