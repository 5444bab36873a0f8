/*
 * Declares a list row item that carries no data and uses the empty-state layout.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R

class RemovalEmptyItem : BaseAdapterItem() {
    override fun getLayoutId() = R.layout.listitem_removal_empty_item

}
