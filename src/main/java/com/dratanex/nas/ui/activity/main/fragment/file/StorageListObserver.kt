/*
 * Picks the initial disk when the storage list first arrives. It caches the list on the fragment,
 * opens the first storage that has a partition and sets hasInit so later updates are ignored.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.widget.TextView
import androidx.lifecycle.Observer
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.nas.R
import com.dratanex.nas.utils.FileUtils

internal class StorageListObserver(private val viewModel: NewFileViewModel, private val fragment: NewFileFragment) : Observer<StorageListResponseBean?> {
    override fun onChanged(storageListResponseBean: StorageListResponseBean?) {
        // If no storage has any partition, hasInit stays false, so the next update tries again.
        if (!fragment.hasInit) {
            fragment.list = storageListResponseBean
            // Open the first storage that has at least one partition
            for (bean in storageListResponseBean!!.storages) {
                if (bean.partitions.size < 1) {
                    continue
                }
                fragment.hasInit = true
                fragment.mUUID = bean.partitions[0].uuid
                // The uuid and the user path both come from that storage's first partition.
                fragment.currentPath = FileUtils.getUserPath(bean.partitions[0].type)
                fragment.firstPath = fragment.currentPath
                // This resets the view model's flag, not the fragment's isExternal that the
                // storage dialog sets.
                viewModel.isExternal = false
                fragment.mDiskName = bean.name
                val diskTv: TextView = fragment.requireView().requireViewById<TextView>(R.id.diskName)
                diskTv.text = fragment.mDiskName
                fragment.goToPage(fragment.currentPath)
                break
            }
        }
    }
}
