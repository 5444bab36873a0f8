/*
 * List item for a removal category that carries a count and uses the category row layout.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R

class RemovalCategoryItem(
    val count: Int
): BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.listitem_removal_category_item
    }

}
