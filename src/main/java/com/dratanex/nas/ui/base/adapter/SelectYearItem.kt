/*
 * Adapter row for one year entry, wrapping a YearMonthEntity and using the same select-month
 * layout as SelectMonthItem.
 */
package com.dratanex.nas.ui.base.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.YearMonthEntity
import com.dratanex.nas.R

class SelectYearItem(
    val data: YearMonthEntity
) : BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.listitem_select_month
    }
}
