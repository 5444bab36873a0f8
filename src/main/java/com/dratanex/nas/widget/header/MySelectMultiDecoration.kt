/*
 * Supplies header names for a selection list of SelectDayCategoryItem and SelectDayItem rows. Its
 * init switches off the base class's gaps and bars, so onDrawOver only passes the first visible
 * row's name to updateCategoryHeader, which is left to subclasses. getHeaderName indexes cShowList
 * by adapter position, so setDataList needs the list in adapter order.
 */
package com.dratanex.nas.widget.header

import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.ui.base.adapter.SelectDayCategoryItem
import com.dratanex.nas.ui.base.adapter.SelectDayItem

abstract class MySelectMultiDecoration() : BaseGridDecoration() {
    var cShowList = mutableListOf<BaseAdapterItem>()

    init {
        showEachTop = false
        showSuspensionHeader = false
    }

    /**
     * 设置数据源的时候会进行Header的初始化
     */
    fun setDataList(dataList: List<BaseAdapterItem>) {
        cShowList.clear()
        headerPaddingSet.clear()
        groupHeadPos.clear()
        headerSpanArray.clear()
        if (dataList.isNotEmpty()) cShowList.addAll(dataList)
    }

    /**
     * Never returns null: other row types and out-of-range positions, including -1, give an empty
     * string.
     */
    override fun getHeaderName(pos: Int): String {
        return if (cShowList.isNotEmpty() && pos >= 0 && pos < cShowList.size) {
            if (cShowList[pos] is SelectDayCategoryItem) {
                (cShowList[pos] as SelectDayCategoryItem).time
            } else if(cShowList[pos] is SelectDayItem){
                (cShowList[pos] as SelectDayItem).data.date
            }else {""}
        } else ""
    }

    override fun onDestory() {
        super.onDestory()
        headerSpanArray.clear()
        headerPaddingSet.clear()
        groupHeadPos.clear()
        cShowList.clear()
    }
}
