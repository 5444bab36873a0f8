/*
 * Adapter row for a day group, carrying its time label and its files, drawn with the day-category
 * layout.
 */
package com.dratanex.nas.ui.base.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class SelectDayCategoryItem(val time: String, val dataList: MutableList<HybridFileEntity>) :
    BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.listitem_select_day_category
    }
}
