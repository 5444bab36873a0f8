/*
 * Declares a list row item that carries no data and uses the separator-line layout.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R

class RemovalLineItem : BaseAdapterItem() {
    override fun getLayoutId() = R.layout.listitem_removal_line_item

}
