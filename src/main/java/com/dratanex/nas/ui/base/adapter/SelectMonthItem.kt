/*
 * Adapter row for one month entry, wrapping a YearMonthEntity and using the select-month layout.
 */
package com.dratanex.nas.ui.base.adapter

import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.YearMonthEntity
import com.dratanex.nas.R

class SelectMonthItem(
    val data: YearMonthEntity
) : BaseAdapterItem() {
    override fun getLayoutId(): Int {
        return R.layout.listitem_select_month
    }
}
