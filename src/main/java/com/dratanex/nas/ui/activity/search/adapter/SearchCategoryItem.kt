/*
 * Search result section heading carrying a name, a show-more flag defaulting to false, and pos.
 */
package com.dratanex.nas.ui.activity.search.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R

class SearchCategoryItem(val name:String,val showMore:Boolean = false,val pos:Int) :BaseAdapterItem(){
    override fun getLayoutId(): Int {
        return R.layout.listitem_search_category_item
    }
}
