/*
 * Click handler that opens the sort sheet outside selection mode. When the sheet reports a change,
 * it refreshes the sort icon, stores NewFileUtil's current order on the fragment and reloads the
 * page.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.widget.ImageView
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.file_manager.SortBottomDialog
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil

internal class SortClick(private val fragment: NewFileFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Ignored while items are being selected.
        if (!fragment.fileAdapter.selectMode) {
            val newSortBottomDialog = SortBottomDialog {
                NewFileUtil.initSortUI(fragment.requireView().requireViewById<ImageView>(R.id.ivSortAesc))
                fragment.mCurrentSortStyle = NewFileUtil.getFileOrder()
                fragment.refreshPage()
            }
            newSortBottomDialog.show(
                    fragment.attachActivity.supportFragmentManager,
                    ""
            )
        }
    }
}
