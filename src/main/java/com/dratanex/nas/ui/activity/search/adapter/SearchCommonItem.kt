/*
 * Wraps one file entity as a list item bound to the common search row layout.
 */
package com.dratanex.nas.ui.activity.search.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class SearchCommonItem(val itemBean: HybridFileEntity) : BaseAdapterItem() {
    override fun getLayoutId() = R.layout.listitem_search_common_item

}
