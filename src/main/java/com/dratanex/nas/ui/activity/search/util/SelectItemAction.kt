/*
 * Callbacks for refreshing selection state, scrolling to a tab and reporting an empty result.
 */
package com.dratanex.nas.ui.activity.search.util

interface SelectItemAction {
    fun updateSelectedView(isEdite: Boolean, isAllSelect: Boolean, size: Int)
    fun scrollToTab(pos: Int)
    fun notifyNoData()
}
