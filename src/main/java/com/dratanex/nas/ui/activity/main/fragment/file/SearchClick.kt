/*
 * Click handler that opens file search. If MineUtil.checkDeviceModelIsDH2000 is true, it launches
 * SearchFileActivity at the root path "/" with the search title. Otherwise it passes the launch of
 * FuzzySearchActivity as the callback to MineUtil.checkForCompatibleDLNA.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.content.Context
import com.dratanex.base.BaseActivity
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.SearchFileActivity
import com.dratanex.nas.utils.MineUtil

internal class SearchClick(private val fragment: NewFileFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (MineUtil.checkDeviceModelIsDH2000()) {
            val context: Context = fragment.attachActivity
            val title = fragment.getString(R.string.app_search)
            SearchFileActivity.launchActivity(context, "", "/", title, false)
        } else {
            MineUtil.checkForCompatibleDLNA(
                fragment.attachActivity as BaseActivity
            ) { FuzzySearchActivity.launch(fragment.requireContext()) }
        }
    }
}
