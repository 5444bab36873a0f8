/*
 * Callbacks for the select-all, back and cancel controls of a selection header.
 */
package com.dratanex.nas.ui.activity.search.util

interface SelectTopAction {
    fun clickAllSelect(flag: Boolean)
    fun clickBackPressed()
    fun clickCancel()
}
