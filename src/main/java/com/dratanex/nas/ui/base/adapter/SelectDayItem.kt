/*
 * Adapter row for one file in a day grid, carrying its position and whether it falls in the grid's
 * bottom row.
 */
package com.dratanex.nas.ui.base.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity

class SelectDayItem(val index:Int,val data:HybridFileEntity,val isBottomData: Boolean) :
    BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.listitem_select_day
    }
}
