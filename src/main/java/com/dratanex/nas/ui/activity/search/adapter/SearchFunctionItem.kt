/*
 * Wraps one ItemBean as a list item bound to the function search row layout.
 */
package com.dratanex.nas.ui.activity.search.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.bean.ItemBean

class SearchFunctionItem(val itemBean: ItemBean) : BaseAdapterItem() {
    override fun getLayoutId() = R.layout.listitem_search_function_item
}
